/*
 * Read-only view of stored power and its maximum, both as longs.
 */
package mcjty.lib.api.power;

public interface IBigPower {
    long getStoredPower();

    long getCapacity();
}
