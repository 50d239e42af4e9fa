// Stand-in for Fabric API's context of an item in a container.
package net.fabricmc.fabric.api.transfer.v1.context;

import net.fabricmc.fabric.api.transfer.v1.item.ItemVariant;
import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;
import net.minecraft.world.item.ItemStack;

public interface ContainerItemContext {
    ItemVariant getItemVariant();

    long exchange(ItemVariant newVariant, long maxAmount, TransactionContext transaction);

    /**
     * A single slot holding the stack. Exchange swaps the whole slot when it holds at most
     * maxAmount, else moves nothing; an abort puts the old variant back.
     */
    static ContainerItemContext withInitial(ItemStack stack) {
        return new ContainerItemContext() {
            private ItemVariant variant = ItemVariant.of(stack);
            private final long amount = stack.getCount();

            @Override
            public ItemVariant getItemVariant() {
                return variant;
            }

            @Override
            public long exchange(ItemVariant newVariant, long maxAmount, TransactionContext transaction) {
                // Fabric API's default exchange can also move part of a larger slot, extracting up
                // to maxAmount and inserting that much of the new variant.
                if (amount > maxAmount) {
                    return 0;
                }
                ItemVariant old = variant;
                transaction.addCloseCallback((tx, result) -> {
                    if (result == TransactionContext.Result.ABORTED) {
                        variant = old;
                    }
                });
                variant = newVariant;
                return amount;
            }
        };
    }
}
