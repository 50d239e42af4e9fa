// Stand-in for Minecraft's built-in registries, holding the item, block and data component type registries.
package net.minecraft.core.registries;

import java.util.stream.Stream;

import net.minecraft.core.Registry;

public final class BuiltInRegistries {
    public static final Registry<Registry<?>> REGISTRY = new Registry<>();

    static {
        Stream.of(Registries.ITEM, Registries.BLOCK, Registries.DATA_COMPONENT_TYPE)
                .forEach(key -> Registry.register(REGISTRY, key.identifier(), new Registry<>()));
    }
}
