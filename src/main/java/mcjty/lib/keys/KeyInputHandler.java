/*
 * Static input hook; onKeyInput() reads no state and changes nothing.
 */
package mcjty.lib.keys;

public final class KeyInputHandler {

    public static void onKeyInput() {
        // No key binding is defined yet, so there is no key to poll.
    }
}
