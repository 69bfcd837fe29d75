/*
 * Function object that renders a KotlinType through its own toString.
 */
package unnamed

object ToStringFunction : Function1<KotlinType, String> {
    override fun invoke(type: KotlinType): String = type.toString()
}
