/*
 * Supplies a set of string tags through getTags.
 */
package unnamed

interface StringSetProvider {

    fun getTags(): Set<String>
}
