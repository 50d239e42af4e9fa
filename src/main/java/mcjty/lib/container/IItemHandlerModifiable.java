/*
 * Adds direct replacement of a slot's stack to the slot-indexed item inventory.
 */
package mcjty.lib.container;

import net.minecraft.world.item.ItemStack;

public interface IItemHandlerModifiable extends IItemHandler {
    void setStackInSlot(int slot, ItemStack stack);
}
