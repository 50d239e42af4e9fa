// Stand-in for the Energy API's energy storage and its item lookup.
package team.reborn.energy.api;

import net.fabricmc.fabric.api.lookup.v1.item.ItemApiLookup;
import net.fabricmc.fabric.api.transfer.v1.context.ContainerItemContext;
import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;

public interface EnergyStorage {
    /**
     * Made directly; the Energy API obtains it from ItemApiLookup.get.
     */
    ItemApiLookup<EnergyStorage, ContainerItemContext> ITEM = new ItemApiLookup<>();

    long getAmount();

    long getCapacity();

    long insert(long maxAmount, TransactionContext transaction);

    long extract(long maxAmount, TransactionContext transaction);
}
