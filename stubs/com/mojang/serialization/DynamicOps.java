// Stand-in for Mojang's builder of serialized values.
package com.mojang.serialization;

public interface DynamicOps<T> {
    /**
     * Only createInt here; Mojang's DynamicOps builds every kind of value.
     */
    T createInt(int value);
}
