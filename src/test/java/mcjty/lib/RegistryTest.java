/*
 * Tests three registration helpers. DeferredRegister queues suppliers and builds them into
 * BuiltInRegistries only on register(). CodecDataProvider writes each encoded entry to its own
 * JSON file, and AttachmentTypes maps each id to one type. Each test uses its own namespace, so
 * its entries do not clash with others in the shared registries.
 */
package mcjty.lib;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;

import mcjty.lib.container.AttachmentTypes;
import mcjty.lib.datagen.CodecDataProvider;
import mcjty.lib.setup.DeferredRegister;

import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.*;

class RegistryTest {

    /** A caller's codec; negative counts cannot be encoded. */
    private static final Codec<Integer> COUNT = new Codec<>() {
        @Override
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, Integer input) {
            // Negative input gives an error result with a lazily built message; anything else
            // becomes an int built by the given ops.
            return input < 0 ? DataResult.error(() -> "Negative count " + input) : DataResult.success(ops.createInt(input));
        }
    };

    @Test
    void deferredRegistersFillTheRegistriesInQueueOrder() {
        List<String> order = new ArrayList<>();
        var items = DeferredRegister.createItems("order");
        var blocks = DeferredRegister.createBlocks("order");
        var components = DeferredRegister.createDataComponents(Registries.DATA_COMPONENT_TYPE, "order");
        // Each supplier records its name when it is called, so the list shows when and in what
        // order objects are built.
        var wrench = items.registerItem("wrench", properties -> {
            order.add("wrench");
            return new Item(properties);
        });
        var plain = items.register("plain", () -> {
            order.add("plain");
            return new Item(new Item.Properties());
        });
        var machine = blocks.registerBlock("machine", Block::new);
        var count = components.registerComponentType("count", builder -> builder);
        // Nothing is built before register(), so reading a holder throws.
        assertThrows(IllegalStateException.class, wrench::get);

        items.register();
        blocks.register();
        components.register();
        // Both item suppliers ran during items.register(), in the order they were queued.
        assertEquals(List.of("wrench", "plain"), order);
        assertEquals(Identifier.fromNamespaceAndPath("order", "wrench"), wrench.getId());
        var all = BuiltInRegistries.REGISTRY;
        // The registry of registries, looked up by the item registry's identifier, holds the very
        // object this holder returns, under the holder's id.
        assertSame(wrench.get(), all.getValue(Registries.ITEM.identifier()).getValue(wrench.getId()));
        assertSame(plain.get(), all.getValue(Registries.ITEM.identifier()).getValue(plain.getId()));
        assertSame(machine.get(), all.getValue(Registries.BLOCK.identifier()).getValue(machine.getId()));
        assertSame(count.get(), all.getValue(Registries.DATA_COMPONENT_TYPE.identifier()).getValue(count.getId()));
        // Once a register has run, queuing more entries throws.
        assertThrows(IllegalStateException.class, () -> items.register("late", () -> new Item(new Item.Properties())));
    }

    @Test
    void sameNameTwiceFails() {
        var items = DeferredRegister.create(Registries.ITEM, "twice");
        items.register("same", () -> new Item(new Item.Properties()));
        // Queuing a duplicate name is accepted; the clash shows only when register() runs, and the
        // second holder never becomes readable.
        var second = items.register("same", () -> new Item(new Item.Properties()));
        assertThrows(IllegalStateException.class, items::register);
        assertThrows(IllegalStateException.class, second::get);
    }

    private static CompletableFuture<?> generate(Path root, Map<Identifier, Integer> entries) {
        // Writes under the "counts" folder with the COUNT codec and an already completed lookup;
        // the returned future completes when writing ends.
        return new CodecDataProvider<>(new PackOutput(root), "counts", COUNT, CompletableFuture.completedFuture(new HolderLookup.Provider() {}), entries)
                .run(CachedOutput.NO_CACHE);
    }

    @Test
    void codecDataIsWrittenOneFilePerEntry(@TempDir Path root) throws Exception {
        generate(root, Map.of(Identifier.fromNamespaceAndPath("ns", "a"), 1, Identifier.fromNamespaceAndPath("ns", "b/c"), 2)).join();
        // The id ns:a lands at data/ns/counts/a.json holding the JSON number 1; the slash in the
        // path b/c becomes a subfolder.
        assertEquals("1", Files.readString(root.resolve("data/ns/counts/a.json")));
        assertEquals("2", Files.readString(root.resolve("data/ns/counts/b/c.json")));
        // The codec's error comes out of join as a CompletionException whose cause carries the
        // codec's message unchanged.
        var e = assertThrows(CompletionException.class, () -> generate(root, Map.of(Identifier.fromNamespaceAndPath("ns", "bad"), -1)).join());
        assertEquals("Negative count -1", e.getCause().getMessage());
    }

    @Test
    void attachmentTypesKeepOneTypePerId() {
        Identifier id = Identifier.fromNamespaceAndPath("test", "charge");
        AttachmentType<Long> type = () -> id;
        AttachmentTypes.remember(type);
        // Remembering the same instance again is accepted.
        AttachmentTypes.remember(type);
        assertSame(type, AttachmentTypes.get(id));
        // A different instance under an id that is already taken is refused.
        assertThrows(IllegalArgumentException.class, () -> AttachmentTypes.remember((AttachmentType<Long>) () -> id));
        // An unknown id gives null, not an exception.
        assertNull(AttachmentTypes.get(Identifier.fromNamespaceAndPath("test", "unknown")));
    }
}
