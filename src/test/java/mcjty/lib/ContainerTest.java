/*
 * Tests menu opening with extra data, and the bridges from index-based item storage to slot-style
 * handlers. ArrayStorage keeps plain counts per index, writes changes at once and restores the old
 * counts when a transaction aborts; SlottedArrayStorage adds per-slot views over the same counts.
 * The tests drive both through ItemStorageAdapter, ItemHandlerHelper and IndexedStorage's
 * whole-storage insert and extract, then read the amounts array directly.
 */
package mcjty.lib;

import io.netty.buffer.Unpooled;

import java.util.Iterator;
import java.util.List;

import mcjty.lib.container.IItemHandler;
import mcjty.lib.container.IndexedStorage;
import mcjty.lib.container.ItemHandlerHelper;
import mcjty.lib.container.MenuTools;
import mcjty.lib.varia.ItemStorageAdapter;

import net.fabricmc.fabric.api.transfer.v1.item.ItemVariant;
import net.fabricmc.fabric.api.transfer.v1.storage.SlottedStorage;
import net.fabricmc.fabric.api.transfer.v1.storage.StorageView;
import net.fabricmc.fabric.api.transfer.v1.storage.base.SingleSlotStorage;
import net.fabricmc.fabric.api.transfer.v1.transaction.Transaction;
import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class ContainerTest {

    private static final Item STONE = new Item(new Item.Properties());
    private static final ItemVariant STONE_VARIANT = ItemVariant.of(new ItemStack(STONE, 1));
    /**
     * Resource reported for an empty index; ArrayStorage.extract throws when it is asked for it.
     */
    private static final ItemVariant BLANK = ItemVariant.of(ItemStack.EMPTY);

    /** A caller's storage of up to 64 stone per index; an abort puts the old contents back. */
    private static class ArrayStorage implements IndexedStorage<ItemVariant> {
        /**
         * The tests read this array directly to check the counts.
         */
        final long[] amounts;

        ArrayStorage(long... amounts) {
            this.amounts = amounts;
        }

        @Override
        public int size() {
            return amounts.length;
        }

        @Override
        public ItemVariant getResource(int index) {
            // Any nonzero count is stone, since stone is the only valid resource.
            return amounts[index] == 0 ? BLANK : STONE_VARIANT;
        }

        @Override
        public long getAmountAsLong(int index) {
            return amounts[index];
        }

        @Override
        public long getCapacityAsLong(int index, ItemVariant resource) {
            return 64;
        }

        @Override
        public boolean isValid(int index, ItemVariant resource) {
            return resource.equals(STONE_VARIANT);
        }

        @Override
        public long insert(int index, ItemVariant resource, long maxAmount, TransactionContext tx) {
            // Takes at most the room left under 64: an index holding 60 that is offered 100 takes
            // 4.
            return isValid(index, resource) ? change(index, Math.min(maxAmount, 64 - amounts[index]), tx) : 0;
        }

        @Override
        public long extract(int index, ItemVariant resource, long maxAmount, TransactionContext tx) {
            if (resource.equals(BLANK)) throw new IllegalArgumentException("Blank resource");
            // change gets a negative delta and returns it, and the leading minus turns that into
            // the positive amount removed: with 34 held and 70 asked, change(-34) runs and 34 is
            // returned.
            return isValid(index, resource) ? -change(index, -Math.min(maxAmount, amounts[index]), tx) : 0;
        }

        private long change(int index, long amount, TransactionContext tx) {
            // The old count is captured before the change so the close callback can restore it on
            // abort; a commit keeps the new count.
            long old = amounts[index];
            tx.addCloseCallback((t, result) -> {
                if (result == TransactionContext.Result.ABORTED) amounts[index] = old;
            });
            // Applied at once, so reads inside the open transaction already see the new count.
            amounts[index] += amount;
            return amount;
        }
    }

    /** The same storage, also addressed by slot. */
    private static final class SlottedArrayStorage extends ArrayStorage implements SlottedStorage<ItemVariant> {
        SlottedArrayStorage(long... amounts) {
            super(amounts);
        }

        @Override
        public SingleSlotStorage<ItemVariant> getSlot(int slot) {
            // Each call builds a fresh view whose insert and extract go to the indexed methods,
            // with the slot as the index.
            return new SingleSlotStorage<>() {
                @Override
                public long insert(ItemVariant resource, long maxAmount, TransactionContext tx) {
                    return SlottedArrayStorage.this.insert(slot, resource, maxAmount, tx);
                }

                @Override
                public long extract(ItemVariant resource, long maxAmount, TransactionContext tx) {
                    return SlottedArrayStorage.this.extract(slot, resource, maxAmount, tx);
                }

                @Override
                public boolean isResourceBlank() {
                    return amounts[slot] == 0;
                }

                @Override
                public ItemVariant getResource() {
                    // Always stone, even for an empty slot, unlike getResource(index), which gives
                    // BLANK at zero.
                    return STONE_VARIANT;
                }

                @Override
                public long getAmount() {
                    return amounts[slot];
                }

                @Override
                public long getCapacity() {
                    return 64;
                }

                @Override
                public Iterator<StorageView<ItemVariant>> iterator() {
                    return List.<StorageView<ItemVariant>>of(this).iterator();
                }
            };
        }
    }

    @Test
    void menuOpensWithExtraDataThatTheCodecCarries() {
        AbstractContainerMenu menu = new AbstractContainerMenu() {};
        ServerPlayer player = new ServerPlayer();
        MenuTools.open(player, new MenuProvider() {
            @Override
            public Component getDisplayName() {
                return Component.literal("Machine");
            }

            @Override
            public AbstractContainerMenu createMenu(int id, Inventory inventory, Player menuPlayer) {
                return menu;
            }
        }, data -> data.writeByteArray(new byte[] {1, 2, 3}));
        assertSame(menu, player.containerMenu);

        var data = (RegistryFriendlyByteBuf) player.screenOpeningData;
        var wire = new RegistryFriendlyByteBuf(Unpooled.buffer(), player.registryAccess());
        // Encoding copies the readable bytes into wire and, as the next assert checks, leaves
        // data's reader index at 0.
        MenuTools.CODEC.encode(wire, data);
        assertEquals(0, data.readerIndex());
        // readByteArray(3) reads the length prefix that writeByteArray wrote and accepts at most 3
        // bytes.
        assertArrayEquals(new byte[] {1, 2, 3}, MenuTools.CODEC.decode(wire).readByteArray(3));

        // The first decode consumed its part of wire, so the next decode reads only this buffer.
        // It holds 1,048,577 bytes, one over 1024 * 1024; encoding accepts it, but decoding
        // throws.
        MenuTools.CODEC.encode(wire, new RegistryFriendlyByteBuf(Unpooled.wrappedBuffer(new byte[1024 * 1024 + 1]), null));
        assertThrows(IllegalArgumentException.class, () -> MenuTools.CODEC.decode(wire));
    }

    @Test
    void insertStackedSimulatesTheRealInsertAndTopsUpFirst() {
        var storage = new SlottedArrayStorage(0, 10);
        IItemHandler handler = new ItemStorageAdapter(storage);
        // There is room for 64 in index 0 and 54 in index 1, 118 in all, so simulating 150 leaves
        // 32. The real insert of 100 below fits only because the simulation left the counts at 0
        // and 10.
        assertEquals(32, ItemHandlerHelper.insertItemStacked(handler, new ItemStack(STONE, 150), true).getCount());
        assertTrue(ItemHandlerHelper.insertItemStacked(handler, new ItemStack(STONE, 100), false).isEmpty());
        // Index 1 already held stone, so it is topped up first with 54 and the remaining 46 go to
        // index 0; filling index 0 first would give {64, 46}.
        assertArrayEquals(new long[] {46, 64}, storage.amounts);
    }

    @Test
    void storageAdapterInsertsExtractsAndClamps() {
        var storage = new ArrayStorage(60, 0);
        var handler = new ItemStorageAdapter(storage);
        // Index 1 is empty, so this must give an empty stack without reaching
        // ArrayStorage.extract's exception for a blank resource.
        assertTrue(handler.extractItem(1, 10, false).isEmpty());
        ItemStack offered = new ItemStack(STONE, 100);
        // The counts must stay at 60 and 0, and ArrayStorage puts back counts it has written only
        // in its abort callback.
        assertEquals(32, handler.insertItem(0, offered, true).getCount());
        assertArrayEquals(new long[] {60, 0}, storage.amounts);
        // Though slot 0 is named, the 100 fill index 0 from 60 to 64 and index 1 from 0 to 64: 68
        // go in and 32 come back.
        assertEquals(32, handler.insertItem(0, offered, false).getCount());
        // Nothing fits any more, so the offered stack object itself comes back.
        assertSame(offered, handler.insertItem(1, offered, false));
        assertEquals(10, handler.extractItem(1, 10, false).getCount());
        assertArrayEquals(new long[] {64, 54}, storage.amounts);
        // 3,000,000,000 is above Integer.MAX_VALUE (2,147,483,647), so the reported count is
        // clamped to it.
        assertEquals(Integer.MAX_VALUE, new ItemStorageAdapter(new ArrayStorage(3_000_000_000L)).getStackInSlot(0).getCount());
    }

    @Test
    void indexedStorageOffersEachIndexOnlyWhatIsMissing() {
        var storage = new ArrayStorage(40, 0, 0);
        // Taken before the insert; its later getAmount shows that views read the live count.
        var firstView = storage.iterator().next();
        // The transaction is never committed, so closing it aborts and the callbacks restore the
        // starting counts.
        try (var tx = Transaction.openOuter()) {
            // Index 0 is offered only the 24 it lacks and index 1 takes the other 40, giving {64,
            // 40, 0}.
            assertEquals(64, storage.insert(STONE_VARIANT, 64, tx));
            assertArrayEquals(new long[] {64, 40, 0}, storage.amounts);
            assertEquals(64, firstView.getAmount());
            // Extraction empties index 0 for 64 and takes 6 more from index 1, leaving 34.
            assertEquals(70, storage.extract(STONE_VARIANT, 70, tx));
            assertArrayEquals(new long[] {0, 34, 0}, storage.amounts);
            // Negative amounts are refused by these whole-storage calls, because ArrayStorage's
            // own indexed methods do not check them.
            assertThrows(IllegalArgumentException.class, () -> storage.insert(STONE_VARIANT, -1, tx));
            assertThrows(IllegalArgumentException.class, () -> storage.extract(STONE_VARIANT, -1, tx));
            assertArrayEquals(new long[] {0, 34, 0}, storage.amounts);
        }
    }
}
