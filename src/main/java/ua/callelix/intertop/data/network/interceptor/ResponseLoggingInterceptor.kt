/*
 * Checks each response after the call returns and, for anything but 200, parses a peeked copy of
 * the body as an ErrorResponse to react to server error codes. Codes 3000 and 3003 (outside
 * user/logout paths) and 3004 store the path and error on the shared AuthInterceptor object,
 * change stored settings, then emit logout or set authentication from a GlobalScope coroutine. The
 * response itself is returned unchanged on every path.
 */
package ua.callelix.intertop.data.network.interceptor

import android.util.Log
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.Interceptor
import okhttp3.Response
import unnamed.ErrorResponse
import unnamed.AuthInterceptor
import unnamed.SystemSettingsStore

class ResponseLoggingInterceptor(
    private val singleApplicationRepository: AuthInterceptor,
    private val prefs: SystemSettingsStore
) : Interceptor {

    /**
     * Up to 10,240 bytes are peeked, so longer error bodies are cut off before parsing.
     */
    private val bodyBufferSize = 10_240L

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        try {
            // Any other status, including other 2xx codes, goes on to error parsing.
            if (response.code == 200) return response
            // Peek so the body stays readable for the rest of the chain
            val responseBody = response.peekBody(bodyBufferSize).string()
            val errorResponse =
                GsonBuilder().create().fromJson(responseBody, TypeToken.get(ErrorResponse::class.java))
            val path = request.url.encodedPath
            // A body without errorInfo leaves all state untouched.
            val errorResponseCode = errorResponse.errorInfo ?: return response
            if (errorResponseCode.code == 3000 && !path.contains("user/logout")) {
                singleApplicationRepository.path = path
                singleApplicationRepository.errorInfo = errorResponseCode
                prefs.clearPersonalData = true
                GlobalScope.launch {
                    singleApplicationRepository.logout.emit(true)
                }
            } else if (errorResponseCode.code == 3003 && !path.contains("user/logout")) {
                singleApplicationRepository.path = path
                singleApplicationRepository.errorInfo = errorResponseCode
                prefs.token = null
                GlobalScope.launch {
                    singleApplicationRepository.logout.emit(true)
                }
            } else if (errorResponseCode.code == 3004){
                singleApplicationRepository.path = path
                singleApplicationRepository.errorInfo = errorResponseCode
                prefs.preferredCountryCode = errorResponseCode.message
                prefs.clearPersonalData = true
                GlobalScope.launch {
                    singleApplicationRepository.setAuthenticated(true)
                }
            }
        } catch (e: Exception) {
            // Parse failures, such as a non-JSON body, are only logged and the response still
            // passes through.
            Log.e("NetworkModuleError", e.message, e)
        }
        return response
    }
}
