/*
 * Record of client tooltip parts laid out left to right in one row; each call to client() wraps
 * the list in a new anonymous ClientTooltipComponent that reads the parts live. Width is the sum
 * of the parts' widths and height is the tallest part. Both draw passes walk the list in order,
 * moving x right by each part's width.
 */
package mcjty.lib.tooltips;

import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.world.inventory.tooltip.TooltipComponent;

/**
 * Tooltip parts shown side by side in one row.
 */
public record TooltipBundle(List<ClientTooltipComponent> parts) implements TooltipComponent {

    public ClientTooltipComponent client() {
        return new ClientTooltipComponent() {
            @Override
            public int getWidth(Font font) {
                return parts.stream().mapToInt(part -> part.getWidth(font)).sum();
            }

            @Override
            public int getHeight(Font font) {
                // An empty list gives height 0, matching the empty sum for width.
                return parts.stream().mapToInt(part -> part.getHeight(font)).max().orElse(0);
            }

            @Override
            public void renderText(GuiGraphics graphics, Font font, int x, int y) {
                for (ClientTooltipComponent part : parts) {
                    part.renderText(graphics, font, x, y);
                    x += part.getWidth(font);
                }
            }

            @Override
            public void renderImage(Font font, int x, int y, int width, int height, GuiGraphics graphics) {
                for (ClientTooltipComponent part : parts) {
                    // Each part gets its own width but the whole row's height.
                    part.renderImage(font, x, y, part.getWidth(font), height, graphics);
                    x += part.getWidth(font);
                }
            }
        };
    }
}
