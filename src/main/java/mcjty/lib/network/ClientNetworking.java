/*
 * Static hook for client receivers; registerReceivers() has no effect when called.
 */
package mcjty.lib.network;

public final class ClientNetworking {

    public static void registerReceivers() {
        // No packet is defined yet, so there is no receiver to register.
    }
}
