// Stand-in for Mojang's codec: encodes a value into the form a DynamicOps builds.
package com.mojang.serialization;

/**
 * Only encoding here; Mojang's Codec also decodes.
 */
public interface Codec<A> {
    <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input);
}
