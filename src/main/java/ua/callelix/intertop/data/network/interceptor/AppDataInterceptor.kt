/*
 * Rewrites each outgoing request before it is sent: it appends the provider's device id as a
 * device_id query parameter, sets a User-Agent built from the device model, Android release and
 * stored site code, and adds a new random UUID as X-Trace-Id. Content-Type is set to JSON only for
 * non-POST requests whose path lacks user/photo.
 */
package ua.callelix.intertop.data.network.interceptor

import android.os.Build
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Response
import unnamed.DeviceIdProvider
import unnamed.SystemSettingsStore
import java.util.UUID

class AppDataInterceptor(
    private val util: DeviceIdProvider,
    private val prefs: SystemSettingsStore
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        val userAgent = "MobileApp/Intertop v.2.94.1 (" +
                "${Build.MODEL}; " +
                "Android: ${Build.VERSION.RELEASE}; " +
                "${prefs.siteCode})"
        val deviceId = util.getDeviceId()
        val traceId = UUID.randomUUID().toString()
        // Every request carries the device id as a query parameter
        val newUrl: HttpUrl = request.url.newBuilder()
            .addQueryParameter("device_id", deviceId)
            .build()
        val requestBuilder = request.newBuilder().url(newUrl)

        if(request.method != "POST" && !request.url.encodedPath.contains("user/photo")) {
            requestBuilder.header("Content-Type", "application/json")
        }

        // header() replaces any existing value, so a User-Agent or X-Trace-Id set earlier on the
        // request is overwritten here.
        request = requestBuilder
            .header("User-Agent", userAgent)
            .header("X-Trace-Id", traceId)
            .build()
        return chain.proceed(request)
    }
}
