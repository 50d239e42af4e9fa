/*
 * Adapts a Fabric item Storage to the slot-indexed IItemHandler, treating each StorageView in the
 * storage's iteration order as one slot. Every lookup rebuilds the view list, so indexes are not
 * cached between calls. Insertion and extraction each run in their own outer transaction,
 * committed only when not simulating.
 */
package mcjty.lib.varia;

import java.util.ArrayList;
import java.util.List;

import mcjty.lib.container.IItemHandler;

import net.fabricmc.fabric.api.transfer.v1.item.ItemVariant;
import net.fabricmc.fabric.api.transfer.v1.storage.SlottedStorage;
import net.fabricmc.fabric.api.transfer.v1.storage.Storage;
import net.fabricmc.fabric.api.transfer.v1.storage.StorageView;
import net.fabricmc.fabric.api.transfer.v1.transaction.Transaction;
import net.minecraft.world.item.ItemStack;

public final class ItemStorageAdapter implements IItemHandler {
    private final Storage<ItemVariant> storage;

    public ItemStorageAdapter(Storage<ItemVariant> storage) {
        this.storage = storage;
    }

    /**
     * Copies the views into a list so they can be indexed.
     */
    private List<StorageView<ItemVariant>> views() {
        var result = new ArrayList<StorageView<ItemVariant>>();
        storage.forEach(result::add);
        return result;
    }

    @Override
    public int getSlots() {
        return views().size();
    }

    @Override
    public ItemStack getStackInSlot(int i) {
        var v = views().get(i);
        // Amounts beyond int range are clamped, so a view holding 3,000,000,000 gives a stack of
        // 2,147,483,647.
        return v.getResource().toStack((int) Math.min(v.getAmount(), Integer.MAX_VALUE));
    }

    @Override
    public int getSlotLimit(int i) {
        return (int) Math.min(views().get(i).getCapacity(), Integer.MAX_VALUE);
    }

    @Override
    public boolean isItemValid(int i, ItemStack s) {
        // Ignores both slot and stack and answers only whether the storage accepts insertion at
        // all.
        return storage.supportsInsertion();
    }

    @Override
    public ItemStack insertItem(int i, ItemStack s, boolean simulate) {
        // A storage without slots acts as a single slot 0; any other index yields null and the
        // stack comes back unchanged.
        var slot = storage instanceof SlottedStorage<ItemVariant> slotted ? slotted.getSlot(i) : (i != 0 ? null : storage);
        if (slot == null) return s;
        try (var tx = Transaction.openOuter()) {
            long n = slot.insert(ItemVariant.of(s), s.getCount(), tx);
            // Without a commit, closing the transaction rolls it back, so a simulated call reports
            // the amount but changes nothing.
            if (!simulate) tx.commit();
            // The remainder is the offered count minus what was inserted: offering 64 with 40
            // accepted returns a copy of 24.
            return s.copyWithCount(s.getCount() - (int) n);
        }
    }

    @Override
    public ItemStack extractItem(int i, int n, boolean simulate) {
        var v = views().get(i);
        if (v.isResourceBlank()) return ItemStack.EMPTY;
        var item = v.getResource();
        try (var tx = Transaction.openOuter()) {
            long moved = v.extract(item, n, tx);
            if (!simulate) tx.commit();
            return item.toStack((int) moved);
        }
    }
}
