/*
 * Holds shared no-op and constant lambdas: a three-argument Unit function and an always-true
 * predicate. It also has Lambda subclasses that return the argument, null or Unit, and each passes
 * its constructor int to the Lambda base as the arity.
 */
package unnamed

import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

object LambdaConstants {
    val UNIT_FUNCTION3: (Any?, Any?, Any?) -> Unit = { _, _, _ -> }
    val ALWAYS_TRUE: (Any?) -> Boolean = { true }

    class IdentityFunction(index: Int) : Lambda<Any?>(index), Function1<Any?, Any?> {
        override fun invoke(p1: Any?): Any? = p1
    }

    class NullFunction1(index: Int) : Lambda<Any?>(index), Function1<Any?, Any?> {
        override fun invoke(p1: Any?): Any? = null
    }

    class UnitFunction1(index: Int) : Lambda<Unit>(index), Function1<Any?, Unit> {
        override fun invoke(p1: Any?) {}
    }

    class UnitFunction2(index: Int) : Lambda<Unit>(index), Function2<Any?, Any?, Unit> {
        override fun invoke(p1: Any?, p2: Any?) {}
    }
}
