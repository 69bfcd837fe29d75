/*
 * Maps an input to a ListenableFuture of the output, and apply may throw InterruptedException or
 * ExecutionException.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;

@FunctionalInterface
public interface AsyncFunction<I, O> {
    ListenableFuture<O> apply(I input) throws InterruptedException, ExecutionException;
}
