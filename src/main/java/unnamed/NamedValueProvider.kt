/*
 * Contract for an object exposing a nullable value and a String name.
 */
package unnamed

interface NamedValueProvider {
    val value: Any?

    val name: String
}
