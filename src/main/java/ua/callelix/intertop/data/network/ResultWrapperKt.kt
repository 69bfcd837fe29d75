/*
 * Wraps suspend API calls so failures come back as ResultWrapper values instead of exceptions,
 * enriching HTTP errors with the parsed error body.
 */
@file:JvmName("ResultWrapperKt")

package ua.callelix.intertop.data.network

import com.squareup.moshi.Moshi
import java.io.IOException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import unnamed.Log2

// Parses the error body of a failed HTTP call; null when absent or unparsable.
private fun convertErrorBody(throwable: HttpException): ErrorResponse? {
    val advancedErrorAdapter = Moshi.Builder().build().adapter(ErrorResponse::class.java)
    return try {
        // string() consumes the error body, so it can be read only once; a missing response or
        // body yields null through the safe calls.
        throwable.response()?.errorBody()?.string()?.let {
            Log2.log("convertErrorBody: $it")
            advancedErrorAdapter.fromJson(it)
        }
    } catch (ignored: Exception) {
        // Any parse failure, such as a non-JSON error page, is swallowed, so the caller still gets
        // a GenericError carrying just the HTTP code.
        null
    }
}

suspend fun <T> safeApiCall(
    dispatcher: CoroutineDispatcher,
    apiCall: suspend () -> T
): ResultWrapper<T> = withContext(dispatcher) {
    // The call runs on the given dispatcher, and every Throwable thrown by apiCall becomes a
    // ResultWrapper instead of propagating.
    try {
        ResultWrapper.Success(apiCall())
    } catch (throwable: Throwable) {
        when (throwable) {
            is IOException -> {
                Log2.log("IOException -> NetworkError")
                ResultWrapper.NetworkError
            }
            is HttpException -> {
                // For example, a 404 whose body has no error object gives GenericError(404, null,
                // null).
                val httpCode = throwable.code()
                val advancedErrorResponse = convertErrorBody(throwable)
                val apiCode = advancedErrorResponse?.error?.code
                val apiMessage = advancedErrorResponse?.error?.message
                val apiCodeAndMessage = "apiCode=${apiCode}, apiMessage=${apiMessage}"
                Log2.log("HttpException -> httpCode=${httpCode}, $apiCodeAndMessage")
                ResultWrapper.GenericError(
                    httpCode,
                    apiCode,
                    apiMessage
                )
            }
            else -> {
                // Failures that are neither IO nor HTTP carry no codes; their message holds the
                // cause and message text instead.
                val stackTrace = throwable.stackTraceToString()
                val cause = throwable.cause
                val throwableMessage = throwable.message
                val causeAndMessage = "cause=${cause}, message=${throwableMessage}"
                Log2.log("else -> $causeAndMessage")
                Log2.log("stackTrace -> $stackTrace")
                ResultWrapper.GenericError(
                    code = null,
                    apiCode = null,
                    message = causeAndMessage
                )
            }
        }
    }
}
