/*
 * Exposes items that implement IEnergyItem as energy holders in two ways: a fixed-stack IBigPower
 * view, and, once register() has run, a fallback in the EnergyStorage item lookup. The Storage
 * record rereads the stack from its container context on every call, so amounts follow whatever
 * currently sits in the slot. Transfers change a fresh stack built from the variant, then swap it
 * into the container inside a nested transaction.
 */
package mcjty.lib.varia;

import mcjty.lib.api.power.IBigPower;

import net.fabricmc.fabric.api.transfer.v1.context.ContainerItemContext;
import net.fabricmc.fabric.api.transfer.v1.item.ItemVariant;
import net.fabricmc.fabric.api.transfer.v1.transaction.Transaction;
import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;
import net.minecraft.world.item.ItemStack;

import team.reborn.energy.api.EnergyStorage;

public final class ItemCapabilityProvider implements IBigPower {
    private final ItemStack stack;
    private final IEnergyItem item;

    public ItemCapabilityProvider(ItemStack stack, IEnergyItem item) {
        this.stack = stack;
        this.item = item;
    }

    @Override
    public long getStoredPower() {
        return item.getEnergyStoredL(stack);
    }

    @Override
    public long getCapacity() {
        return item.getMaxEnergyStoredL(stack);
    }

    public static void register() {
        // Returning null for items that are not IEnergyItem means the fallback offers no storage
        // for them.
        EnergyStorage.ITEM.registerFallback((stack, context) -> {
            return stack.getItem() instanceof IEnergyItem item ? new Storage(context, item) : null;
        });
    }

    private record Storage(ContainerItemContext context, IEnergyItem item) implements EnergyStorage {
        private ItemStack current() {
            return context.getItemVariant().toStack();
        }

        @Override
        public long getAmount() {
            return item.getEnergyStoredL(current());
        }

        @Override
        public long getCapacity() {
            return item.getMaxEnergyStoredL(current());
        }

        @Override
        public long insert(long maxAmount, TransactionContext transaction) {
            return transfer(maxAmount, transaction, true);
        }

        @Override
        public long extract(long maxAmount, TransactionContext transaction) {
            return transfer(maxAmount, transaction, false);
        }

        private long transfer(long amount, TransactionContext transaction, boolean insert) {
            if (amount < 0) {
                throw new IllegalArgumentException("Negative energy amount");
            }
            // A zero request returns early, before any stack is built or transaction opened.
            if (amount == 0) {
                return 0;
            }
            // Modify a copy of the stack, then swap it into the container within the transaction
            var stack = current();
            var transferred = insert
                    ? item.receiveEnergyL(stack, amount, false)
                    : item.extractEnergyL(stack, amount, false);
            // When nothing moves, the container is left untouched and no transaction is opened.
            if (transferred <= 0) {
                return 0;
            }
            try (var nested = transaction.openNested()) {
                // Exactly one item must be swapped for the changed copy; otherwise the nested
                // transaction closes uncommitted, the exchange rolls back and the energy change on
                // the copy is simply dropped.
                if (context.exchange(ItemVariant.of(stack), 1, nested) != 1) {
                    return 0;
                }
                // Committing only the nested transaction leaves the final outcome to the caller's
                // outer transaction, which can still abort it.
                nested.commit();
                return transferred;
            }
        }
    }
}
