/*
 * Declares two Retrofit suspend calls that PUT analytics data under a locale path segment. Both
 * return Unit, so the reply body is dropped and only a failed request shows, as an exception.
 */
package ua.callelix.intertop.data.network.api

import java.util.HashMap

import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Path
import ua.callelix.intertop.data.network.request.AnalyticsInitializerRequest

interface AnalyticsApi {
    @PUT("{locale}/analytics/initializer")
    suspend fun sendAnalyticsInitializer(
        @Path("locale") locale: String,
        @Body body: AnalyticsInitializerRequest
    )

    @PUT("{locale}/analytics/event")
    suspend fun sendAnalyticsComponent(
        @Path("locale") locale: String,
        @Body body: HashMap<String, Any>
    )
}
