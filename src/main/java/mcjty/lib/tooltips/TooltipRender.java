/*
 * Static tooltip hook; register() has no effect however often it is called.
 */
package mcjty.lib.tooltips;

public final class TooltipRender {

    public static void register() {
        // No tooltip render handler is defined yet.
    }
}
