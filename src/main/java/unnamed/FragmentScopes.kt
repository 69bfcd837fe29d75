package unnamed

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.scope.Scope

/**
 * The Koin scope that an Android component (activity, fragment, service) resolves its
 * dependencies and view models from.
 */
object FragmentScopes {
    @OptIn(KoinInternalApi::class)
    @JvmStatic
    fun scopeOf(component: ComponentCallbacks): Scope = component.getKoinScope()
}
