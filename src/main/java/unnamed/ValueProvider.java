/*
 * Supplies a value of type T on each call to get.
 */
package unnamed;

public interface ValueProvider<T> {
    T get();
}
