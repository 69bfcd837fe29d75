package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * A coroutine that NavigationActivity launches in its view model's scope through
 * CoroutineLauncher: [block] run with the continuation the launch passes in. The completion slot
 * of the compiled form that the subclasses take is always null. A request that fails (no network)
 * is logged, so it does not end the app.
 */
open class ViewModelAction(private val block: suspend () -> Unit) : Function2<Any?, Any?, Any?> {
    private val guarded: suspend () -> Unit = {
        try {
            block()
        } catch (e: java.io.IOException) {
            Log2.log("${javaClass.simpleName} failed: $e")
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, continuation: Any?): Any? =
        guarded.startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
}

class MarkFromSearchAction(model: NavigationViewModel, completion: Continuation<*>?) :
    ViewModelAction({ model.markFromSearch() })

class LoadTopIntertopAction(positionId: String, productData: String?, model: NavigationViewModel, completion: Continuation<*>?) :
    ViewModelAction({ model.loadTopIntertop(positionId, productData) })

class LoadProductByLinkAction(link: String, model: NavigationViewModel, fromDeepLink: Boolean, completion: Continuation<*>?) :
    ViewModelAction({ model.loadProductByLink(link, fromDeepLink) })

class LoadProductByIdAction(model: NavigationViewModel, productId: String, completion: Continuation<*>?) :
    ViewModelAction({ model.loadProductById(productId) })

class OpenMainSectionAction(model: NavigationViewModel, path: String, completion: Continuation<*>?) :
    ViewModelAction({ model.openMainSection(path) })

class OpenProfileSectionAction(model: NavigationViewModel, path: String, completion: Continuation<*>?) :
    ViewModelAction({ model.openProfileSection(path) })

class OpenFavoritesSectionAction(model: NavigationViewModel, path: String, completion: Continuation<*>?) :
    ViewModelAction({ model.openFavoritesSection(path) })

class ResumeAction(model: NavigationViewModel, completion: Continuation<*>?) :
    ViewModelAction({ model.onResume() })

class RefreshAction(model: NavigationViewModel, completion: Continuation<*>?) :
    ViewModelAction({ model.refreshState() })

class UpdatePushTokenJob(model: NavigationViewModel, token: String, completion: Continuation<*>?) :
    ViewModelAction({ model.updatePushToken(token) })
