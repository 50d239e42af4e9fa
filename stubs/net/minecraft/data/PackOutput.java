// Stand-in for Minecraft's data pack output folder.
package net.minecraft.data;

import java.nio.file.Path;

import net.minecraft.resources.Identifier;

public class PackOutput {
    private final Path root;

    public PackOutput(Path root) {
        this.root = root;
    }

    public PathProvider createPathProvider(Target target, String directory) {
        // Ignores target and always uses data; Minecraft picks the folder by target.
        return new PathProvider(root.resolve("data"), directory);
    }

    public enum Target {
        DATA_PACK
    }

    public record PathProvider(Path root, String directory) {
        public Path json(Identifier id) {
            return root.resolve(id.namespace()).resolve(directory).resolve(id.path() + ".json");
        }
    }
}
