/*
 * Declares one method that builds a RequestSpec.Builder from a RequestSource.
 */
package unnamed

interface RequestFactory2 {
    fun create(source: RequestSource): RequestSpec.Builder
}
