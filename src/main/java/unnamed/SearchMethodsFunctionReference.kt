/*
 * Callable reference to searchMethodsInSupertypesWithoutBuiltinMagic. Its name, owner and JVM
 * signature describe the target to reflection. invoke forwards the argument to kk3.w, casting the
 * bound receiver to kk3, and throws ClassCastException for any other receiver type.
 */
package unnamed

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReference
import kotlin.reflect.KDeclarationContainer

class SearchMethodsFunctionReference(arity: Int, receiver: Any?) : FunctionReference(arity, receiver),
    Function1<pa4, Collection<*>> {
    override val name: String
        get() = "searchMethodsInSupertypesWithoutBuiltinMagic"

    override fun getOwner(): KDeclarationContainer = kk3::class

    override fun getSignature(): String =
        "searchMethodsInSupertypesWithoutBuiltinMagic(Lorg/jetbrains/kotlin/name/Name;)Ljava/util/Collection;"

    override fun invoke(p1: pa4): Collection<*> {
        return (kk3.w(
            receiver as kk3,
            p1
        ))
    }
}
