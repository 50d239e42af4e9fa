// Stand-in for Minecraft's client tooltip component.
package net.minecraft.client.gui.screens.inventory.tooltip;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;

public interface ClientTooltipComponent {
    int getHeight(Font font);

    int getWidth(Font font);

    default void renderText(GuiGraphics graphics, Font font, int x, int y) {
    }

    default void renderImage(Font font, int x, int y, int width, int height, GuiGraphics graphics) {
    }
}
