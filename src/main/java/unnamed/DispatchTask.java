/*
 * Runnable that holds a target, an index and a value and acts on them when run. Kind 0 hands a
 * ready future to a FutureCoordinator at that index. Any other kind delivers an immediate result
 * into an activity result registry.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public final class DispatchTask implements Runnable {
    public final int kind;
    public final Object target;
    public final int index;
    public final Object value;

    public DispatchTask(Object target, int index, int kind, Object value) {
        this.kind = kind;
        this.target = target;
        this.index = index;
        this.value = value;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object value = this.value;
        int index = this.index;
        Object target = this.target;
        switch (kind) {
            case 0:
                ((FutureCoordinator) target).onFutureReady(index, (ListenableFuture) value);
                return;
            default:
                ResultRegistry resultRegistry = (ComponentHostActivity.RegistryImpl) target;
                Object result = ((ResultContract.ImmediateResult) value).value;
                // The index maps to a registered key; an unknown index drops the result without
                // effect.
                String key = (String) resultRegistry.keys.get(Integer.valueOf(index));
                if (key != null) {
                    ResultRegistry.Entry entry = (ResultRegistry.Entry) resultRegistry.entries.get(key);
                    // With no callback, the result is stored under the key and removed from
                    // pendingResults. With a callback, it is delivered only if the key was still
                    // in pendingCallbacks, so a key that was already consumed gets no second
                    // delivery.
                    if ((entry != null ? entry.callback : null) == null) {
                        resultRegistry.pendingResults.remove(key);
                        resultRegistry.results.put(key, result);
                    } else {
                        ResultCallback callback = entry.callback;
                        if (resultRegistry.pendingCallbacks.remove(key)) {
                            callback.deliver(result);
                        }
                    }
                }
                return;
        }
    }
}
