/*
 * Wraps TypeChecker.equalTypes as a two-argument function reference, so invoking it forwards both
 * types to the bound receiver and returns its Boolean result.
 */
package unnamed

import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

class EqualTypesReference(arity: Int, receiver: Any?) : FunctionReference(arity, receiver), Function2<KotlinType, KotlinType, Boolean> {

    override val name: String get() = "equalTypes"

    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(TypeChecker::class.java)

    override fun getSignature(): String = "equalTypes(Lorg/jetbrains/kotlin/types/KotlinType;Lorg/jetbrains/kotlin/types/KotlinType;)Z"

    override fun invoke(p1: KotlinType, p2: KotlinType): Boolean {
        // The receiver must be a TypeChecker; any other receiver throws ClassCastException.
        return (receiver as TypeChecker).equalTypes(p1, p2)
    }
}
