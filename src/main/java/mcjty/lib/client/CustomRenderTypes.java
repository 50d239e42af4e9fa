/*
 * Static render-setup hook; registerPipelines() has no effect when called.
 */
package mcjty.lib.client;

public final class CustomRenderTypes {

    public static void registerPipelines() {
        // No render pipeline is defined yet.
    }
}
