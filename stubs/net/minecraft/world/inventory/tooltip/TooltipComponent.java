// Stand-in for Minecraft's tooltip data marker.
package net.minecraft.world.inventory.tooltip;

public interface TooltipComponent {
}
