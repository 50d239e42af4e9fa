// Stand-in for Fabric API's transaction: a nested commit hands its close callbacks to its parent, and an abort runs them newest first.
package net.fabricmc.fabric.api.transfer.v1.transaction;

import java.util.ArrayList;
import java.util.List;

public final class Transaction implements TransactionContext, AutoCloseable {
    private final Transaction parent;
    private final List<CloseCallback> callbacks = new ArrayList<>();
    private boolean closed;

    private Transaction(Transaction parent) {
        this.parent = parent;
    }

    public static Transaction openOuter() {
        return new Transaction(null);
    }

    @Override
    public Transaction openNested() {
        return new Transaction(this);
    }

    @Override
    public void addCloseCallback(CloseCallback callback) {
        callbacks.add(callback);
    }

    public void commit() {
        finish(Result.COMMITTED);
    }

    @Override
    public void close() {
        if (!closed) {
            finish(Result.ABORTED);
        }
    }

    private void finish(Result result) {
        closed = true;
        // Fabric API instead runs a nested transaction's callbacks when it closes, whether
        // committed or not.
        if (parent != null && result == Result.COMMITTED) {
            parent.callbacks.addAll(callbacks);
            return;
        }
        for (int i = callbacks.size() - 1; i >= 0; i--) {
            callbacks.get(i).onClose(this, result);
        }
    }
}
