/*
 * Read-only holder exposing one value, covariant in T.
 */
package unnamed

public interface ValueHolder2<out T> {
    public val value: T
}
