/*
 * Static helper that passes text straight to Component.literal and returns the result.
 */
package mcjty.lib.varia;

import net.minecraft.network.chat.Component;

public final class ComponentFactory {

    public static Component literal(String text) {
        return Component.literal(text);
    }
}
