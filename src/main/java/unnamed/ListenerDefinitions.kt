package unnamed

import com.facebook.appevents.AppEventsLogger
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition of the analytics module (DatabaseActionLambda case 2): the Facebook events
 * listener over the app's AppEventsLogger.
 */
class ListenerDefinitions(@JvmField val kind: Int) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val scope = p1 as Scope
        val parameters = p2 as ParametersHolder
        return FacebookAnalyticsListener(AppEventsLogger.newLogger(scope.androidContext()))
    }
}
