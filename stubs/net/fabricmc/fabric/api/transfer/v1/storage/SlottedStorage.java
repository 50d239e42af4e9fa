// Stand-in for Fabric API's storage addressed by slot.
package net.fabricmc.fabric.api.transfer.v1.storage;

import net.fabricmc.fabric.api.transfer.v1.storage.base.SingleSlotStorage;

public interface SlottedStorage<T> extends Storage<T> {
    SingleSlotStorage<T> getSlot(int slot);
}
