/*
 * Function object that maps a DeclarationContainer to the result of its getMembers(); INSTANCE is
 * a ready-made arity-1 instance.
 */
package unnamed

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class ToValueFunction(arity: Int) : Lambda<Any>(arity), Function1<DeclarationContainer, Any> {
    override fun invoke(value: DeclarationContainer): Any {
        return value.getMembers()
    }

    companion object {
        @JvmField
        val INSTANCE = ToValueFunction(1)
    }
}
