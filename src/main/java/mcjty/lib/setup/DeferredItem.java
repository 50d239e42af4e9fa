package mcjty.lib.setup;

import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;

/**
 * A {@link DeferredHolder} specialized for items.
 *
 * @param <T> The exact type of the item, for this holder
 */
public final class DeferredItem<T extends Item> extends DeferredHolder<Item, T> {
    /**
     * Package-private so that only DeferredRegister creates these holders.
     */
    DeferredItem(Identifier id) {
        super(id);
    }
}
