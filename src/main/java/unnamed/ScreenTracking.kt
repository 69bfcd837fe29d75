package unnamed

import androidx.fragment.app.Fragment
import org.koin.core.context.GlobalContext

/**
 * Reports a screen to analytics each time it is shown (onResume), under its screen name.
 */
fun BaseFragment.Companion.attachScreen(owner: Fragment, screen: BaseFragment) {
    if (!owner.isAdded) return
    GlobalContext.getOrNull()?.getOrNull<SubscriptionManager>()?.screenView(screen.screenName)
}
