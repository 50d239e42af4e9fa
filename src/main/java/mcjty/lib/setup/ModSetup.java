/*
 * Server-side mod setup that extends the default initialization with a per-tick player preferences
 * update and a Patchouli presence check.
 */
package mcjty.lib.setup;

import mcjty.lib.McJtyLib;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.loader.api.FabricLoader;

public class ModSetup extends DefaultModSetup {

    public static boolean patchouli;

    @Override
    public void init() {
        super.init();

        // At the start of every server tick, each connected player's preferences properties are
        // ticked with that player.
        ServerTickEvents.START_SERVER_TICK.register(server -> {
            server.getPlayerList().getPlayers().forEach(player -> {
                McJtyLib.getPreferencesProperties(player).tick(player);
            });
        });
    }

    @Override
    protected void setupModCompat() {
        // Public static flag, so other code can read whether Patchouli is loaded.
        patchouli = FabricLoader.getInstance().isModLoaded("patchouli");
    }
}
