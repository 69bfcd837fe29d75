package unnamed

import androidx.lifecycle.LiveData
import com.airbnb.lottie.LottieAnimationView
import kotlinx.coroutines.flow.Flow

// The profile screens' names for the app's shared pieces.

/** The base of the view models that show a loading state while their loads run. */
typealias LoadingViewModel = BaseViewModel

/** Messages of failed requests, as the profile screen shows them. */
val AuthInterceptor.emailFlow: Flow<String>
    get() = errors

/** Runs [block] with isLoading set, and waits for it. */
suspend fun BaseViewModel.awaitLoading(block: suspend () -> Unit) {
    isLoading.value = true
    try {
        block()
    } finally {
        isLoading.value = false
    }
}

/**
 * Brings the profile row in line with the session: the stored user id and whether the user is
 * signed in.
 */
suspend fun LocalDataSource.refresh() = addUser(userStore.getUserId(), preferences.isAuthorized())

/** A value computed on first use, as the profile screens hold their host. */
typealias LazyFieldValue<T> = Lazy<T>

/** The features of the region the user chose. */
val SettingsLoader.features: List<String>
    get() = enableFeatures

fun SettingsLoader.isAuthorized(): Boolean = preferences.isAuthorized()

/** The per-user value the web pages take after the region. */
fun SystemSettingsStore.salt(): String? = getSolidId()

/** The e-mail the user signs in with. */
val ProfileEntity.email: String?
    get() = login

/** How many notices the user has not read yet. */
fun RemoteDataSource2.events(): LiveData<Int> = cartCount

/** A request's success, with the server's message. */
class Success<T>(val msg: String)

/** Plays the animation at [url] in [view], then calls [onEnd]; without a url only [onEnd] runs. */
fun playLottieAnimation(view: LottieAnimationView, url: String?, onEnd: () -> Unit) {
    if (url.isNullOrEmpty()) {
        onEnd()
        return
    }
    view.setAnimationFromUrl(url)
    view.addAnimatorListener(object : android.animation.AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: android.animation.Animator) {
            view.removeAnimatorListener(this)
            onEnd()
        }
    })
    view.playAnimation()
}
