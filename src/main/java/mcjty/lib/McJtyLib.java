/*
 * Acts as the main entrypoint: initializing runs ModSetup's init and then registers the item
 * capability lookups. Per-player PreferencesProperties live in a WeakHashMap keyed weakly by
 * player, so no entry has to be removed when a player goes away.
 */
package mcjty.lib;

import java.util.Map;
import java.util.WeakHashMap;

import mcjty.lib.preferences.PreferencesProperties;
import mcjty.lib.setup.ModSetup;
import mcjty.lib.varia.ItemCapabilityProvider;

import net.fabricmc.api.ModInitializer;
import net.minecraft.world.entity.player.Player;

public class McJtyLib implements ModInitializer {

    private static final Map<Player, PreferencesProperties> PREFERENCES = new WeakHashMap<>();

    @Override
    public void onInitialize() {
        new ModSetup().init();
        ItemCapabilityProvider.register();
    }

    /**
     * Made on the first request for a player and kept while the player is.
     */
    public static PreferencesProperties getPreferencesProperties(Player player) {
        return PREFERENCES.computeIfAbsent(player, p -> new PreferencesProperties());
    }
}
