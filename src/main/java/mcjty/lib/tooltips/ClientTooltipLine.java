/*
 * Record whose text is both the tooltip data and its own client renderer. Its width is the text's
 * width in the given font, and its height is one font line.
 */
package mcjty.lib.tooltips;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.tooltip.TooltipComponent;

/**
 * One line of tooltip text, serving as its own client component.
 */
public record ClientTooltipLine(Component text) implements TooltipComponent, ClientTooltipComponent {

    @Override
    public int getWidth(Font font) {
        return font.width(text);
    }

    @Override
    public int getHeight(Font font) {
        return font.lineHeight;
    }

    @Override
    public void renderText(GuiGraphics graphics, Font font, int x, int y) {
        // Draws in opaque white (ARGB 0xFFFFFFFF); the image pass is not overridden, so the line
        // draws nothing there.
        graphics.drawString(font, text, x, y, 0xFFFFFFFF);
    }
}
