/*
 * Callable that does nothing and always returns null from call.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class NullCallable implements Callable {
    @Override // java.util.concurrent.Callable
    public final Object call() {
        return null;
    }
}
