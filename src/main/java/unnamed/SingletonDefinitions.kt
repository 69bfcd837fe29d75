package unnamed

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definitions of the analytics module (DatabaseActionLambda case 2): kind 2 is the Firebase
 * logger, any other the logger that hands each event to all three services.
 */
class SingletonDefinitions(@JvmField val kind: Int) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val scope = p1 as Scope
        val parameters = p2 as ParametersHolder
        return when (kind) {
            2 -> AnalyticsEventLogger(scope.get())
            else -> FanOutLogger(scope.get(), scope.get(), scope.get())
        }
    }
}
