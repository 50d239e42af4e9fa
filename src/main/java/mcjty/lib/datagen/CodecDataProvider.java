/*
 * Data generator that writes each map entry as its own JSON file. It waits for the registry
 * lookup, encodes each value with the given codec in a registry-aware JSON context, and saves the
 * result under the data pack directory at a path made from the entry's identifier. All saves are
 * started together, and the returned future completes once every one has finished.
 */
package mcjty.lib.datagen;

import com.mojang.serialization.Codec;
import com.mojang.serialization.JsonOps;

import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.Identifier;

public final class CodecDataProvider<T> implements DataProvider {

    private final PackOutput.PathProvider path;
    private final Codec<T> codec;
    private final CompletableFuture<HolderLookup.Provider> registries;
    private final Map<Identifier, T> entries;

    public CodecDataProvider(PackOutput output, String directory, Codec<T> codec, CompletableFuture<HolderLookup.Provider> registries, Map<Identifier, T> entries) {
        this.path = output.createPathProvider(PackOutput.Target.DATA_PACK, directory);
        this.codec = codec;
        this.registries = registries;
        // Map.copyOf takes a snapshot, so later changes to the caller's map do not change the
        // output; it throws on null keys or values.
        this.entries = Map.copyOf(entries);
    }

    @Override
    public String getName() {
        return "McJtyLib codec " + path;
    }

    @Override
    public CompletableFuture<?> run(CachedOutput cache) {
        return registries.thenCompose(lookup -> CompletableFuture.allOf(entries.entrySet().stream()
                .map(entry -> DataProvider.saveStable(
                        cache,
                        codec.encodeStart(lookup.createSerializationContext(JsonOps.INSTANCE), entry.getValue()).getOrThrow(),
                        path.json(entry.getKey())))
                .toArray(CompletableFuture[]::new)));
    }
}
