/*
 * Function object that yields a CallableMember's returnType and throws if that type is null.
 */
package unnamed

object ReturnTypeMapper : (CallableMember) -> KotlinType {
    override fun invoke(c: CallableMember): KotlinType = c.returnType!!

}
