/*
 * Energy operations that take the holding stack on every call, so one item instance serves every
 * stack. With simulate set, StartTest's Battery reports the amount without changing the stack.
 */
package mcjty.lib.varia;

import net.minecraft.world.item.ItemStack;

/**
 * An item that stores energy in its stack. Each method returns the amount moved.
 */
public interface IEnergyItem {
    long receiveEnergyL(ItemStack container, long maxReceive, boolean simulate);

    long extractEnergyL(ItemStack container, long maxExtract, boolean simulate);

    long getEnergyStoredL(ItemStack container);

    long getMaxEnergyStoredL(ItemStack container);
}
