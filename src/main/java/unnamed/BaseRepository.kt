package unnamed

import com.google.gson.Gson
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * Base of the repositories: turns a Retrofit response into a [kotlin.Result] whose failure is the
 * server's error, an [ApiException] read from the error body ({"error": {"code", "message"}}).
 */
abstract class BaseRepository {

    /** A 2xx response succeeds with its body, which may be null; any other fails. */
    fun <T> handleResponse(response: Response<T>): kotlin.Result<T?> =
        if (response.isSuccessful) {
            kotlin.Result.success(response.body())
        } else {
            kotlin.Result.failure(parseError(response.errorBody()) ?: ApiException(ErrorInfo(response.code(), response.message())))
        }

    @JvmName("handleResponseOf")
    fun <T> Response<T>.handleResponse(): kotlin.Result<T?> = handleResponse(this)

    companion object {
        /** The server's error, or null when the body is absent or not the error shape. */
        @JvmStatic
        fun parseError(body: ResponseBody?): ApiException? = try {
            body?.string()?.let { Gson().fromJson(it, ApiException::class.java) }?.takeIf { it.errorInfo != null }
        } catch (e: Exception) {
            null
        }
    }
}
