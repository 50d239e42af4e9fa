// Stand-in for Minecraft's font, six pixels a character.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class Font {
    public final int lineHeight = 9;

    public int width(Component text) {
        // The width is fixed here; Minecraft measures each glyph.
        return text.getString().length() * 6;
    }
}
