package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow

// The profile screens' names for the app's shared pieces.

/** The base of the view models that show a loading state while their loads run. */
typealias LoadingViewModel = BaseViewModel

/** The coroutine dispatcher the app module provides for background work. */
typealias DispatcherProvider = CoroutineDispatcher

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
