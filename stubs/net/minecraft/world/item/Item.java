// Stand-in for Minecraft's item.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceKey;

public class Item {
    public Item(Properties properties) {
    }

    public static class Properties {
        public Properties setId(ResourceKey<Item> id) {
            // Ignores the id, which Minecraft stores.
            return this;
        }
    }
}
