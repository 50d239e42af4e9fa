package mcjty.lib.setup;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.function.UnaryOperator;

import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Stores entries to be registered at a later stage.
 * <p>
 * <b>Important</b>: You must call {@link #register()} during initialization, otherwise the entries will not
 * be registered.
 * <p>
 * Store references to the registry entries using {@link DeferredHolder DeferredHolders}.
 * The objects in these holders only contain a safe value if the registry has actually been filled.
 *
 * @param <R> The registry type
 */
public class DeferredRegister<R> {
    protected final ResourceKey<? extends Registry<R>> key;
    protected final String namespace;
    private final List<Runnable> entries = new ArrayList<>();
    /**
     * Set once register() starts. After that, any further enqueue throws.
     */
    private boolean registered;

    protected DeferredRegister(ResourceKey<? extends Registry<R>> key, String namespace) {
        this.key = key;
        this.namespace = namespace;
    }

    /**
     * Creates a new deferred register instance.
     */
    public static <R> DeferredRegister<R> create(ResourceKey<? extends Registry<R>> key, String namespace) {
        return new DeferredRegister<>(key, namespace);
    }

    /**
     * Convenience method for creating item registry instances.
     */
    public static Items createItems(String ns) {
        return new Items(ns);
    }

    /**
     * Convenience method for creating block registry instances.
     */
    public static Blocks createBlocks(String ns) {
        return new Blocks(ns);
    }

    /**
     * Convenience method for creating data component registry instances.
     */
    public static DataComponents createDataComponents(ResourceKey<? extends Registry<DataComponentType<?>>> key, String ns) {
        return new DataComponents(ns);
    }

    /**
     * Creates an {@link Identifier} for the given name.
     * This returns {@code namespace:name} for the name {@code name}, using this register's namespace.
     *
     * @param name The name of the entry
     * @return The id for store for the given name
     */
    protected Identifier id(String name) {
        return Identifier.fromNamespaceAndPath(namespace, name);
    }

    /**
     * Adds an object to the registration queue, not actually registering it yet.
     *
     * @param holder  The holder for the object to register
     * @param factory The factory for the object to register
     * @param <T>     The exact type of the object
     * @return The holder that can later be supplied using {@link DeferredHolder#get}
     */
    protected <T extends R, H extends DeferredHolder<R, T>> H enqueue(H holder, Supplier<T> factory) {
        // Entries added after register() would never run, so adding one fails fast.
        if (registered)
            throw new IllegalStateException("Registration already finished: " + namespace);

        // Both the registry lookup and the factory call are deferred until register(). Nothing is
        // constructed at enqueue time.
        entries.add(() -> {
            @SuppressWarnings("unchecked")
            Registry<R> registry = (Registry<R>) BuiltInRegistries.REGISTRY.getValue(key.identifier());
            // The holder's id is the registry name, so the same name queued twice makes bind()
            // throw for that holder.
            holder.bind(Registry.register(registry, holder.getId(), factory.get()));
        });
        return holder;
    }

    /**
     * Adds a new entry to the registration queue.
     * <p>
     * It will only be registered later, after {@link #register()} was called.
     * <p>
     * This will throw an {@link IllegalStateException} if {@link #register()} was already called.
     *
     * @param name    The name of the object to register
     * @param factory The factory for the object to register
     * @param <T>     The exact type of the object to register
     * @return The holder that can later be supplied using {@link DeferredHolder#get}
     */
    public <T extends R> DeferredHolder<R, T> register(String name, Supplier<T> factory) {
        return enqueue(new DeferredHolder<R, T>(id(name)), factory);
    }

    /**
     * Completes registration of the objects in this deferred registry, by adding them to the target registry.
     */
    public void register() {
        // A repeated call is a no-op. It does not retry entries that failed on the first call.
        if (registered)
            return;
        // The flag is set before the entries run, so a factory that tries to enqueue throws. That
        // keeps the list from changing while it is iterated.
        registered = true;
        // Entries run in the order they were enqueued. An exception stops the loop, and later
        // holders stay unbound.
        entries.forEach(Runnable::run);
    }

    /**
     * An extension of {@link DeferredRegister} for registries of type {@link Item}.
     * Implements additional functions to create common kinds of items.
     */
    public static final class Items extends DeferredRegister<Item> {
        private Items(String ns) {
            super(Registries.ITEM, ns);
        }

        @Override
        public <T extends Item> DeferredItem<T> register(String name, Supplier<T> factory) {
            return enqueue(new DeferredItem<T>(id(name)), factory);
        }

        /** Registers an item using the given properties factory */
        public <T extends Item> DeferredItem<T> registerItem(String name, Function<Item.Properties, T> factory) {
            // The properties carry the item's resource key before the factory builds the item.
            // That key uses the same id as the holder, for example "ns:name".
            return register(name, () -> factory.apply(new Item.Properties().setId(ResourceKey.create(Registries.ITEM, id(name)))));
        }

    }

    /**
     * An extension of {@link DeferredRegister} for registries of type {@link Block}.
     * Implements additional functions to create common kinds of blocks.
     */
    public static final class Blocks extends DeferredRegister<Block> {
        private Blocks(String ns) {
            super(Registries.BLOCK, ns);
        }

        @Override
        public <T extends Block> DeferredBlock<T> register(String name, Supplier<T> factory) {
            return enqueue(new DeferredBlock<T>(id(name)), factory);
        }

        /** Registers a block using the given properties factory */
        public <T extends Block> DeferredBlock<T> registerBlock(String name, Function<BlockBehaviour.Properties, T> factory) {
            // As with items, the block's properties get its resource key, built from the holder's
            // id, before the factory runs.
            return register(name, () -> factory.apply(BlockBehaviour.Properties.of().setId(ResourceKey.create(Registries.BLOCK, id(name)))));
        }
    }

    /**
     * An extension of {@link DeferredRegister} for registries of type {@link DataComponentType}.
     * Implements additional functions to create common kinds of data components.
     */
    public static final class DataComponents extends DeferredRegister<DataComponentType<?>> {
        private DataComponents(String ns) {
            super(Registries.DATA_COMPONENT_TYPE, ns);
        }

        /** Registers a data component type using the given builder factory */
        public <T> DeferredHolder<DataComponentType<?>, DataComponentType<T>> registerComponentType(
                String name, UnaryOperator<DataComponentType.Builder<T>> factory) {
            // The factory customises a fresh builder, and build() is only called once register()
            // runs.
            return register(name, () -> factory.apply(DataComponentType.builder()).build());
        }

    }
}
