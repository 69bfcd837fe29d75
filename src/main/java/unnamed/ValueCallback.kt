/*
 * A callback with one method that receives a single value, so a lambda can implement it.
 */
package unnamed

public fun interface ValueCallback<T> {
    public fun deliver(value: T)
}
