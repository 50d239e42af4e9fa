// Stand-in for Minecraft's drawing surface: records what was drawn where.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    public final List<String> drawn = new ArrayList<>();

    /**
     * Records instead of rendering; the color is ignored.
     */
    public void drawString(Font font, Component text, int x, int y, int color) {
        drawn.add("text '" + text.getString() + "' at " + x + "," + y);
    }

    public void renderItem(ItemStack stack, int x, int y) {
        drawn.add("item x" + stack.getCount() + " at " + x + "," + y);
    }
}
