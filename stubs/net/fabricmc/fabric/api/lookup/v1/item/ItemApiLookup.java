// Stand-in for Fabric API's item API lookup: the first fallback that answers wins.
package net.fabricmc.fabric.api.lookup.v1.item;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiFunction;

import net.minecraft.world.item.ItemStack;

/**
 * Only fallbacks are asked here; Fabric API first asks providers registered for each item.
 */
public final class ItemApiLookup<A, C> {
    private final List<BiFunction<ItemStack, C, A>> fallbacks = new CopyOnWriteArrayList<>();

    public void registerFallback(BiFunction<ItemStack, C, A> provider) {
        fallbacks.add(provider);
    }

    public A find(ItemStack stack, C context) {
        return fallbacks.stream().map(f -> f.apply(stack, context)).filter(Objects::nonNull).findFirst().orElse(null);
    }
}
