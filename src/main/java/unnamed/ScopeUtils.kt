package unnamed

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.scope.Scope

object ScopeUtils {
    /** The Koin scope that an activity's or a fragment's view models are resolved in. */
    @JvmStatic
    @OptIn(KoinInternalApi::class)
    fun activityScope(component: ComponentCallbacks): Scope = component.getKoinScope()
}
