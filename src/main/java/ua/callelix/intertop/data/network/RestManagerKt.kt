/*
 * Builds the app's networking stack in three steps, each taking the previous step's result:
 * buildClient makes an OkHttpClient with fixed timeouts, a persistent cookie jar and three
 * interceptors, buildRetrofit wraps that client with converters and the base URL, and the one-line
 * factories turn that Retrofit into each API interface. All APIs created from one Retrofit share
 * its client, so they share one cookie jar and one interceptor chain.
 */
@file:JvmName("RestManagerKt")

package ua.callelix.intertop.data.network

import android.content.Context
import com.franmontiel.persistentcookiejar.ClearableCookieJar
import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import com.google.gson.GsonBuilder
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import ua.callelix.intertop.data.deserializer.FlowPartDeserializer
import ua.callelix.intertop.data.network.api.AnalyticsApi
import ua.callelix.intertop.data.network.api.AuthApi
import ua.callelix.intertop.data.network.api.BonusApi
import ua.callelix.intertop.data.network.api.CartApi
import ua.callelix.intertop.data.network.api.CertificateApi
import ua.callelix.intertop.data.network.api.CheckOutApi
import ua.callelix.intertop.data.network.api.CommunicationApi
import ua.callelix.intertop.data.network.api.FavoritesApi
import ua.callelix.intertop.data.network.api.OrdersApi
import ua.callelix.intertop.data.network.api.PersonalFlowApi
import ua.callelix.intertop.data.network.api.ProductApi
import ua.callelix.intertop.data.network.api.PromoCodeApi
import ua.callelix.intertop.data.network.api.SearchApi
import ua.callelix.intertop.data.network.api.SellerApi
import ua.callelix.intertop.data.network.api.ShoppingApi
import ua.callelix.intertop.data.network.api.StoreApi
import ua.callelix.intertop.data.network.api.SystemApi
import ua.callelix.intertop.data.network.interceptor.AppDataInterceptor
import ua.callelix.intertop.data.network.interceptor.ResponseLoggingInterceptor
import unnamed.AuthInterceptor
import unnamed.CacheProvider
import unnamed.ExtraConverterFactory
import unnamed.FlowPart
import unnamed.SystemSettingsStore

/**
 * Each factory has Retrofit generate an implementation of the interface from its annotations,
 * bound to that Retrofit's client, converters and base URL.
 */
fun analyticsApi(retrofit: Retrofit): AnalyticsApi = retrofit.create(AnalyticsApi::class.java)

fun authApi(retrofit: Retrofit): AuthApi = retrofit.create(AuthApi::class.java)

fun bonusApi(retrofit: Retrofit): BonusApi = retrofit.create(BonusApi::class.java)

fun buildClient(
    ctx: Context,
    prefs: SystemSettingsStore,
    singleApplicationRepository: AuthInterceptor,
    util: CacheProvider
): OkHttpClient {
    return OkHttpClient.Builder().apply {
        // Connect, read and write each time out after 20000 ms, or 20 seconds; a timeout surfaces
        // as an IOException, which safeApiCall turns into NetworkError.
        connectTimeout(timeout = 20000L, unit = TimeUnit.MILLISECONDS)
        readTimeout(timeout = 20000L, unit = TimeUnit.MILLISECONDS)
        writeTimeout(timeout = 20000L, unit = TimeUnit.MILLISECONDS)
        // Cookies saved to shared preferences by earlier sessions are loaded back into this jar,
        // so a session cookie survives app restarts.
        cookieJar(buildCookie(ctx))
        // Interceptors see the request in the order added and the response in reverse, so
        // ResponseLoggingInterceptor sees the response first and AppDataInterceptor last;
        // reordering changes what each one observes.
        addInterceptor(
            AppDataInterceptor(util, prefs)
        )
        addInterceptor(
            getHttpLoggingInterceptor()
        )
        addInterceptor(
            ResponseLoggingInterceptor(singleApplicationRepository, prefs)
        )
    }.build()
}

// Cookies are kept in memory and persisted to shared preferences.
private fun buildCookie(ctx: Context): ClearableCookieJar = PersistentCookieJar(
    SetCookieCache(),
    SharedPrefsCookiePersistor(ctx)
)

/**
 * Retrofit tries converter factories in the order added, so ExtraConverterFactory gets first pick
 * of each type and Gson takes the rest; Gson accepts any type, so a factory added after it would
 * never be reached. FlowPartDeserializer is used whenever a FlowPart appears in a body.
 */
fun buildRetrofit(okHttpClient: OkHttpClient) = Retrofit.Builder()
    .addConverterFactory(ExtraConverterFactory())
    .addConverterFactory(
        GsonConverterFactory.create(
            GsonBuilder().registerTypeAdapter(
                FlowPart::class.java,
                FlowPartDeserializer
            ).create()
        )
    )
    .baseUrl(ua.callelix.intertop.BuildConfig.BASE_URL)
    .client(okHttpClient)
    .build()

fun cartApi(retrofit: Retrofit): CartApi = retrofit.create(CartApi::class.java)

fun certificateApi(retrofit: Retrofit): CertificateApi = retrofit.create(CertificateApi::class.java)

fun checkOutApi(retrofit: Retrofit): CheckOutApi = retrofit.create(CheckOutApi::class.java)

fun communicationApi(retrofit: Retrofit): CommunicationApi = retrofit.create(CommunicationApi::class.java)

fun favoritesApi(retrofit: Retrofit): FavoritesApi = retrofit.create(FavoritesApi::class.java)

/**
 * At level NONE this interceptor passes traffic through without logging anything.
 */
fun getHttpLoggingInterceptor() = HttpLoggingInterceptor().apply {
    level = HttpLoggingInterceptor.Level.NONE
}

fun ordersApi(retrofit: Retrofit): OrdersApi = retrofit.create(OrdersApi::class.java)

fun personalFlowApi(retrofit: Retrofit): PersonalFlowApi = retrofit.create(PersonalFlowApi::class.java)

fun productApi(retrofit: Retrofit): ProductApi = retrofit.create(ProductApi::class.java)

fun promoCodeApi(retrofit: Retrofit): PromoCodeApi = retrofit.create(PromoCodeApi::class.java)

fun searchApi(retrofit: Retrofit): SearchApi = retrofit.create(SearchApi::class.java)

fun sellerApi(retrofit: Retrofit): SellerApi = retrofit.create(SellerApi::class.java)

fun shoppingApi(retrofit: Retrofit): ShoppingApi = retrofit.create(ShoppingApi::class.java)

fun storeApi(retrofit: Retrofit): StoreApi = retrofit.create(StoreApi::class.java)

fun systemApi(retrofit: Retrofit): SystemApi = retrofit.create(SystemApi::class.java)
