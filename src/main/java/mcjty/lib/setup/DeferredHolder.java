package mcjty.lib.setup;

import java.util.function.Supplier;

import net.minecraft.resources.Identifier;

/**
 * A supplier for a registry entry whose registration is managed by a {@link DeferredRegister}.
 * Use {@link #get()} to access the entry when needed at runtime.
 *
 * @param <R> The registry type
 * @param <T> The type of the registry entry (bounded by the registry type)
 */
public class DeferredHolder<R, T extends R> implements Supplier<T> {
    private final Identifier id;
    private T value;

    protected DeferredHolder(Identifier id) {
        this.id = id;
    }

    /** Binds the registered value. Called by {@link DeferredRegister#register()}. */
    /* package */ void bind(T value) {
        // A holder may be bound only once. Binding it a second time throws instead of replacing
        // the value.
        if (this.value != null)
            throw new IllegalStateException("Already registered: " + id);
        this.value = value;
    }

    @Override
    public T get() {
        // Throws until DeferredRegister#register() has run this holder's queued entry.
        if (value == null)
            throw new IllegalStateException("Not registered: " + id);
        return value;
    }

    public Identifier getId() {
        return id;
    }
}
