/*
 * Single-argument function that casts its input to pa4 and returns kk3.w(owner, key).
 */
package unnamed

class ParamMapperFunction(private val owner: kk3) : gj3(1), Function1<Any?, Any?> {
    override operator fun invoke(value: Any?): Any? {
        val key = value as pa4
        return kk3.w(owner, key)
    }
}
