/*
 * Record whose ItemStack is both the tooltip data and its own client renderer, so the tooltip
 * callback can return the same object. Its size is always 16 by 16, and only the image pass draws.
 */
package mcjty.lib.tooltips;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.ItemStack;

/**
 * An item icon of 16 by 16 in a tooltip, serving as its own client component.
 */
public record ClientTooltipIcon(ItemStack stack) implements TooltipComponent, ClientTooltipComponent {

    @Override
    public int getWidth(Font font) {
        return 16;
    }

    @Override
    public int getHeight(Font font) {
        return 16;
    }

    @Override
    public void renderImage(Font font, int x, int y, int width, int height, GuiGraphics graphics) {
        // The width and height arguments are ignored; the stack's top-left corner goes at x, y.
        graphics.renderItem(stack, x, y);
    }
}
