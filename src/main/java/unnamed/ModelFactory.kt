/*
 * Single-method interface, usable as a lambda, that builds a BaseModel subtype from TypeUtils2.
 */
package unnamed

fun interface ModelFactory<T : BaseModel> {
    fun create(typeUtils: TypeUtils2): T
}
