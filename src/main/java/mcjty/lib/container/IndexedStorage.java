/*
 * Lets an implementation describe only per-index behaviour and receive whole-storage operations
 * for free. The default bulk insert and extract run every per-index call under the caller's single
 * transaction and add up the amounts moved. The views hold no snapshot; each view reads through to
 * the storage on every call.
 */
package mcjty.lib.container;

import java.util.Iterator;
import java.util.stream.IntStream;

import net.fabricmc.fabric.api.transfer.v1.storage.Storage;
import net.fabricmc.fabric.api.transfer.v1.storage.StorageView;
import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;

/**
 * A {@link Storage} addressed by index.
 *
 * <p>The default {@link Storage} insert and extract methods go over all indices in order,
 * and the iterator returns one view per index.
 */
public interface IndexedStorage<T> extends Storage<T> {

    int size();

    T getResource(int index);

    long getAmountAsLong(int index);

    /**
     * The resource is passed in because capacity may depend on it; views pass their index's
     * current resource.
     */
    long getCapacityAsLong(int index, T resource);

    boolean isValid(int index, T resource);

    long insert(int index, T resource, long maxAmount, TransactionContext tx);

    long extract(int index, T resource, long maxAmount, TransactionContext tx);

    @Override
    default long insert(T resource, long maxAmount, TransactionContext tx) {
        if (maxAmount < 0) throw new IllegalArgumentException("Negative amount");
        // n counts what has been moved so far, and each index is offered only maxAmount - n. For
        // example, with maxAmount 64, index 0 takes 40 and index 1 is offered 24; once n reaches
        // 64 the loop ends without visiting later indices.
        var n = 0L;
        // size() is re-read on each pass, so the loop follows the storage's current size.
        for (var i = 0; i < size() && n < maxAmount; ++i)
            n += insert(i, resource, maxAmount - n, tx);
        return n;
    }

    @Override
    default long extract(T resource, long maxAmount, TransactionContext tx) {
        if (maxAmount < 0) throw new IllegalArgumentException("Negative amount");
        // Same accumulation as insert: each index is asked for only the remainder, and extraction
        // stops as soon as the request is met.
        var n = 0L;
        for (var i = 0; i < size() && n < maxAmount; ++i)
            n += extract(i, resource, maxAmount - n, tx);
        return n;
    }

    @Override
    default Iterator<StorageView<T>> iterator() {
        // Each view captures its index i and forwards every query to the storage for that index.
        return IntStream.range(0, size()).<StorageView<T>>mapToObj(i -> new StorageView<T>() {
            @Override
            public T getResource() {
                return IndexedStorage.this.getResource(i);
            }

            @Override
            public long getAmount() {
                return IndexedStorage.this.getAmountAsLong(i);
            }

            @Override
            public long getCapacity() {
                // Capacity is asked for with the view's current resource.
                return IndexedStorage.this.getCapacityAsLong(i, getResource());
            }

            @Override
            public boolean isResourceBlank() {
                // A view counts as blank whenever its amount is zero, whatever getResource
                // returns.
                return getAmount() == 0L;
            }

            @Override
            public long extract(T resource, long maxAmount, TransactionContext tx) {
                // Extraction through a view touches only that view's own index.
                return IndexedStorage.this.extract(i, resource, maxAmount, tx);
            }
        }).iterator();
    }
}
