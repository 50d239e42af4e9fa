// Stand-in for Minecraft's player.
package net.minecraft.world.entity.player;

import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;

public abstract class Player extends Entity {
    private final Inventory inventory = new Inventory();

    public Inventory getInventory() {
        return inventory;
    }

    /**
     * Returns nothing; Minecraft returns the opened menu's id as an OptionalInt.
     */
    public abstract void openMenu(MenuProvider provider);
}
