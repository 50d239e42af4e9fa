/*
 * Performs client-side startup by registering network receivers, client event and tooltip-render
 * hooks, key bindings, custom render pipelines and a tooltip component mapping. Key bindings are
 * initialized before the tick listener that polls them, which runs at the start of every client
 * tick.
 */
package mcjty.lib.setup;

import mcjty.lib.ClientEventHandler;
import mcjty.lib.client.CustomRenderTypes;
import mcjty.lib.keys.KeyBindings;
import mcjty.lib.keys.KeyInputHandler;
import mcjty.lib.network.ClientNetworking;
import mcjty.lib.tooltips.ClientTooltipIcon;
import mcjty.lib.tooltips.ClientTooltipLine;
import mcjty.lib.tooltips.TooltipBundle;
import mcjty.lib.tooltips.TooltipRender;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.ClientTooltipComponentCallback;

public final class ClientSetup implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        ClientNetworking.registerReceivers();
        ClientEventHandler.register();
        TooltipRender.register();

        KeyBindings.init();
        ClientTickEvents.START_CLIENT_TICK.register(client -> KeyInputHandler.onKeyInput());

        CustomRenderTypes.registerPipelines();

        // Turns tooltip data into drawable client components: line and icon components serve as
        // their own client form, bundles supply theirs through client(), and any other type gets
        // null from this listener.
        ClientTooltipComponentCallback.EVENT.register(component -> {
            if (component instanceof ClientTooltipLine lineComponent) return lineComponent;
            if (component instanceof ClientTooltipIcon iconComponent) return iconComponent;
            if (component instanceof TooltipBundle bundle) return bundle.client();
            return null;
        });
    }
}
