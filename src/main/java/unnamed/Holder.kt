/*
 * Wraps a MetadataHolder and calls prepare on it once, at construction.
 */
package unnamed

class Holder(val owner: MetadataHolder) {
    init {
        owner.prepare()
    }
}
