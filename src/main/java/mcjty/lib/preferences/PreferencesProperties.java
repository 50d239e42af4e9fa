/*
 * Per-player preference object; tick receives the player but reads and changes nothing.
 */
package mcjty.lib.preferences;

import net.minecraft.world.entity.player.Player;

public class PreferencesProperties {

    public void tick(Player player) {
        // No preference is defined yet, so there is nothing to tick.
    }
}
