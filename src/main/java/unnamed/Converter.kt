/*
 * A fun interface, so a lambda can turn Annotations into a HashTrieMap.
 */
package unnamed

internal fun interface Converter {
    fun convert(template: Annotations): HashTrieMap
}
