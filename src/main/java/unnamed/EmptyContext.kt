/*
 * Empty codec: every read yields null, and withValue chains only non-null values into a
 * KeyedContext.
 */
package unnamed

object EmptyContext : ValueCodec() {
    final override fun <T> readValue(type: TypeRef<T>): T? {
        return null
    }

    final override fun <T> withValue(type: TypeRef<T>, value: T?): ValueCodec =
        if (value == null) this
        else KeyedContext(type, value, this)

    final override fun toString() = "{}"
}
