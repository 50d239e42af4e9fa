/*
 * Slot-indexed item inventory; the helpers in ItemHandlerHelper treat the stack returned by
 * insertItem as the part not taken and pass their simulate flag straight through.
 */
package mcjty.lib.container;

import net.minecraft.world.item.ItemStack;

public interface IItemHandler {
    int getSlots();

    ItemStack getStackInSlot(int slot);

    ItemStack insertItem(int slot, ItemStack stack, boolean simulate);

    ItemStack extractItem(int slot, int amount, boolean simulate);

    int getSlotLimit(int slot);

    boolean isItemValid(int slot, ItemStack stack);
}
