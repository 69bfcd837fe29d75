/*
 * Declares an abstract read-only collection of Version elements for subclasses.
 */
package unnamed

abstract class ItemCollection : Collection<Version>
