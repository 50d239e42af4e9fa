// Stand-in for Mojang's result of encoding: a value or an error message.
package com.mojang.serialization;

import java.util.function.Supplier;

public record DataResult<R>(R value, Supplier<String> error) {
    public static <R> DataResult<R> success(R value) {
        return new DataResult<>(value, null);
    }

    public static <R> DataResult<R> error(Supplier<String> message) {
        // Errors carry no partial value here, unlike Mojang's DataResult.
        return new DataResult<>(null, message);
    }

    public R getOrThrow() {
        if (error != null) {
            throw new IllegalStateException(error.get());
        }
        return value;
    }
}
