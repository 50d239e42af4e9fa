// Stand-in for Minecraft's server-side player: keeps its open menu and the chat messages it was sent.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.menu.v1.ExtendedMenuProvider;
import net.minecraft.core.HolderLookup;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class ServerPlayer extends Player {
    public final List<Component> messages = new ArrayList<>();
    public AbstractContainerMenu containerMenu;
    /** What the host would send to the client for the open menu's screen. */
    public Object screenOpeningData;
    private final HolderLookup.Provider registries = new HolderLookup.Provider() {};
    private int menuCounter;

    public HolderLookup.Provider registryAccess() {
        return registries;
    }

    public void sendSystemMessage(Component message) {
        messages.add(message);
    }

    @Override
    public void openMenu(MenuProvider provider) {
        // Ids count up without bound; Minecraft cycles them from 1 to 100 and closes the open menu
        // first.
        containerMenu = provider.createMenu(++menuCounter, getInventory(), this);
        if (provider instanceof ExtendedMenuProvider<?> extended) {
            screenOpeningData = extended.getScreenOpeningData(this);
        }
    }
}
