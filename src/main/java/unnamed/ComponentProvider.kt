/*
 * Exposes one method, provide, through which callers obtain a Component.
 */
package unnamed

interface ComponentProvider {
    fun provide(): Component
}
