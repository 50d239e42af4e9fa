/*
 * Runs the mod's main entrypoints and then its client entrypoints, in the order FabricLoader lists
 * them. It then fires one server start tick with two players and one client start tick. Next it
 * asks the tooltip callback for the client component of a bundle holding a text line and an item
 * icon, draws both passes, and prints each recorded draw, the bundle's size and
 * ModSetup.patchouli. Ticks and the callback are fired only after both entrypoint groups have run,
 * so listeners added by those initializers are already in place.
 */
import java.util.List;

import mcjty.lib.setup.ModSetup;
import mcjty.lib.tooltips.ClientTooltipIcon;
import mcjty.lib.tooltips.ClientTooltipLine;
import mcjty.lib.tooltips.TooltipBundle;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.ClientTooltipComponentCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * Does the host's part: starts the mod through its fabric.mod.json, ticks once and draws a tooltip.
 */
public class ExampleHost {

    public static void main(String[] args) {
        FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);

        MinecraftServer server = new MinecraftServer();
        server.getPlayerList().getPlayers().addAll(List.of(new ServerPlayer(), new ServerPlayer()));
        ServerTickEvents.START_SERVER_TICK.invoker().onStartTick(server);
        ClientTickEvents.START_CLIENT_TICK.invoker().onStartTick(new Minecraft());

        TooltipBundle bundle = new TooltipBundle(List.of(
                new ClientTooltipLine(Component.literal("Power")),
                new ClientTooltipIcon(new ItemStack(new Item(new Item.Properties()), 3))));
        // The result is used without a null check, so a listener that maps TooltipBundle to its
        // client view must be registered by now.
        ClientTooltipComponent tooltip = ClientTooltipComponentCallback.EVENT.invoker().getComponent(bundle);
        Font font = new Font();
        GuiGraphics graphics = new GuiGraphics();
        tooltip.renderText(graphics, font, 0, 0);
        // The bundle's own width and height are passed; it gives each part its own width and this
        // full height.
        tooltip.renderImage(font, 0, 0, tooltip.getWidth(font), tooltip.getHeight(font), graphics);
        graphics.drawn.forEach(System.out::println);
        System.out.println("width=" + tooltip.getWidth(font) + " height=" + tooltip.getHeight(font));
        System.out.println("patchouli=" + ModSetup.patchouli);
    }
}
