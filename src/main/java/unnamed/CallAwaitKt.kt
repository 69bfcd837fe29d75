/*
 * Turns Retrofit's callback-based Call into suspending functions. Each await variant enqueues the
 * call, suspends until Retrofit calls back, and resumes with a non-null body, a nullable body or
 * the raw Response. Cancelling the waiting coroutine also cancels the Call, through
 * invokeOnCancellation. Transport failures resume with the thrown error. Non-2xx responses become
 * HttpException, except in awaitResponse, which hands them back to the caller.
 */
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Invocation
import retrofit2.Response

suspend fun <T : Any> Call<T>.awaitNonNullBody(): T {
    return suspendCancellableCoroutine { continuation ->
        continuation.invokeOnCancellation {
            cancel()
        }
        enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                if (response.isSuccessful) {
                    val body = response.body()
                    // A successful response with no body (for example a 204) cannot satisfy the
                    // non-null T, so it fails instead of resuming with null.
                    if (body == null) {
                        // The !! requires the request to carry Retrofit's Invocation tag, as
                        // requests built from a service interface do; the tag supplies the service
                        // and method names for the message.
                        val invocation = call.request().tag(Invocation::class.java)!!
                        val service = invocation.service().name
                        val method = invocation.method().name
                        val e = KotlinNullPointerException("Response from $service.$method was null but response body type was declared as non-null")
                        continuation.resumeWithException(e)
                    } else {
                        continuation.resume(body)
                    }
                } else {
                    continuation.resumeWithException(HttpException(response))
                }
            }

            override fun onFailure(call: Call<T>, t: Throwable) {
                continuation.resumeWithException(t)
            }
        })
    }
}

suspend fun <T : Any> Call<T>.awaitNullableBody(): T? {
    return suspendCancellableCoroutine { continuation ->
        continuation.invokeOnCancellation {
            cancel()
        }
        enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                if (response.isSuccessful) {
                    // Unlike awaitNonNullBody, a missing body on a 2xx response resumes with null
                    // instead of failing.
                    continuation.resume(response.body())
                } else {
                    continuation.resumeWithException(HttpException(response))
                }
            }

            override fun onFailure(call: Call<T>, t: Throwable) {
                continuation.resumeWithException(t)
            }
        })
    }
}

suspend fun <T : Any> Call<T>.awaitResponse(): Response<T> {
    return suspendCancellableCoroutine { continuation ->
        continuation.invokeOnCancellation {
            cancel()
        }
        enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                // Error status codes are returned as they are; only transport failures in
                // onFailure throw.
                continuation.resume(response)
            }

            override fun onFailure(call: Call<T>, t: Throwable) {
                continuation.resumeWithException(t)
            }
        })
    }
}

// Suspends and rethrows this exception after a round trip through Dispatchers.Default.
suspend fun Throwable.dispatchException(): Nothing {
    // Returning COROUTINE_SUSPENDED suspends the caller at once, so the exception is not thrown
    // from this frame; it arrives only once the dispatched block resumes the continuation.
    suspendCoroutineUninterceptedOrReturn<Nothing> { continuation ->
        Dispatchers.Default.dispatch(continuation.context) {
            continuation.intercepted().resumeWithException(this)
        }
        COROUTINE_SUSPENDED
    }
}
