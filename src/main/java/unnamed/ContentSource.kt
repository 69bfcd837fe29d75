/*
 * Base type whose subclasses each supply one non-null Content value.
 */
package unnamed

abstract class ContentSource {
    abstract val content: Content
}
