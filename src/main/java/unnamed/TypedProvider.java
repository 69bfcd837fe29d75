/*
 * Subtype of Provider that adds no members of its own.
 */
package unnamed;

public interface TypedProvider<T> extends Provider<T> {

}
