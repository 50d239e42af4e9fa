/*
 * Static key-setup hook; init() has an empty body and no effect.
 */
package mcjty.lib.keys;

public final class KeyBindings {

    public static void init() {
        // No key binding is defined yet.
    }
}
