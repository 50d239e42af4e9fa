/*
 * Helpers on the slot-indexed item inventory: stack comparison and copying, plus two ways to pour
 * a stack into an inventory slot by slot. Each of those two returns whatever was not placed.
 */
package mcjty.lib.container;

import net.minecraft.world.item.ItemStack;

public final class ItemHandlerHelper {

    public static boolean canItemStacksStack(ItemStack first, ItemStack second) {
        // Compares the item and the data components only; stack counts are ignored.
        return ItemStack.isSameItemSameComponents(first, second);
    }

    public static ItemStack copyStackWithSize(ItemStack stack, int amount) {
        return stack.copyWithCount(amount);
    }

    public static ItemStack insertItem(IItemHandler dest, ItemStack stack, boolean simulate) {
        // Each slot is offered what the earlier slots refused, and the loop stops early once
        // nothing remains.
        for (int i = 0; i < dest.getSlots() && !stack.isEmpty(); i++) {
            stack = dest.insertItem(i, stack, simulate);
        }
        return stack;
    }

    /**
     * A slot counts as occupied whatever it holds, so slots with other items are also offered the
     * stack first; whether they accept it is up to the inventory's insertItem.
     */
    public static ItemStack insertItemStacked(IItemHandler inventory, ItemStack stack, boolean simulate) {
        // First top up slots that already hold something, then fill the rest
        for (int i = 0; i < inventory.getSlots() && !stack.isEmpty(); i++) {
            ItemStack slotStack = inventory.getStackInSlot(i);
            if (!slotStack.isEmpty()) {
                stack = inventory.insertItem(i, stack, simulate);
            }
        }
        // This second pass offers only the slots that are empty.
        for (int i = 0; i < inventory.getSlots() && !stack.isEmpty(); i++) {
            if (inventory.getStackInSlot(i).isEmpty()) {
                stack = inventory.insertItem(i, stack, simulate);
            }
        }
        return stack;
    }
}
