/*
 * Static client hook; register() can be called at any time and changes nothing.
 */
package mcjty.lib;

public final class ClientEventHandler {

    public static void register() {
        // No client event handler is defined yet.
    }
}
