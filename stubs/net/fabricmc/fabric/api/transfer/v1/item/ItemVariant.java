// Stand-in for Fabric API's item variant: an item with its components, without a count.
package net.fabricmc.fabric.api.transfer.v1.item;

import java.util.Objects;

import net.minecraft.world.item.ItemStack;

public final class ItemVariant {
    private final ItemStack stack;

    private ItemVariant(ItemStack stack) {
        this.stack = stack;
    }

    public static ItemVariant of(ItemStack stack) {
        return new ItemVariant(stack.copyWithCount(1));
    }

    public ItemStack toStack() {
        return toStack(1);
    }

    public ItemStack toStack(int count) {
        return stack.copyWithCount(count);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ItemVariant other && ItemStack.isSameItemSameComponents(stack, other.stack);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(stack.getItem());
    }
}
