/*
 * Checks the Retrofit stack built from buildClient (settings store, AuthInterceptor, device id)
 * against the reset test backend. It covers the query and headers each request carries, how a
 * refused session becomes ApiException and clears the stored token, and how loading the system
 * settings stores the default country's values. Each test gets a fresh SettingsStore over
 * Robolectric's plain Application.
 */
package ua.callelix.intertop.data.network

import android.app.Application
import android.provider.Settings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.backend.Backend
import ua.callelix.intertop.TestBackend
import unnamed.ApiException
import unnamed.AuthInterceptor
import unnamed.DeviceIdProvider
import unnamed.GenderCategoryRepository
import unnamed.SessionRepository
import unnamed.SettingsLoader
import unnamed.SystemSettingsStore

/**
 * A plain Application, so MainApplication and Koin stay out and each part is wired by hand here.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NetworkLayerTest {
    private lateinit var backend: Backend
    private lateinit var context: Application
    private lateinit var store: SystemSettingsStore
    /**
     * One interceptor for the whole test, so its errorInfo can be read after the call that set it.
     */
    private val hub = AuthInterceptor()

    @Before
    fun setUp() {
        backend = TestBackend.fresh()
        context = RuntimeEnvironment.getApplication()
        // a device has an id; Robolectric's has none until one is set
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "5f0c2a7e9d1b3c44")
        store = SystemSettingsStore(context)
    }

    private fun retrofit() = buildRetrofit(buildClient(context, store, hub, DeviceIdProvider(context)))

    @Test
    fun requestsCarryDeviceIdAndAppHeaders() {
        // execute runs synchronously, so when it returns the backend has recorded this call as its
        // last request.
        val response = systemApi(retrofit()).pathSystem("uk_UA", "2.94.1", "android", "2", null).execute()

        assertEquals("UA", response.body()!!.countries!![0].code)
        val request = backend.requests().last()
        assertEquals("uk_UA/system", request.path())
        assertEquals(DeviceIdProvider(context).getDeviceId(), request.query()["device_id"])
        assertTrue(request.headers()["user-agent"]!!.startsWith("MobileApp/Intertop v.2.94.1 ("))
        // Only the trace id's length is checked, not its value.
        assertEquals(36, request.headers()["x-trace-id"]!!.length)
        assertEquals("application/json", request.headers()["content-type"])
    }

    @Test
    fun refusedSessionBecomesApiErrorAndEndsTheSession() = runBlocking(Dispatchers.IO) {
        store.token = "expired"
        val repository = GenderCategoryRepository(authApi(retrofit()), store)

        // A success would make exceptionOrNull null, and the cast then throws, failing the test.
        val error = repository.putOtherGenderCategories(listOf("kids")).exceptionOrNull() as ApiException

        assertEquals(3003, error.errorInfo!!.code)
        assertEquals("Unauthorized", error.errorInfo!!.message)
        assertNull(store.token)
        assertEquals(3003, hub.errorInfo!!.code)
    }

    @Test
    fun settingsOfTheDefaultCountryAreStored() = runBlocking(Dispatchers.IO) {
        val session = SessionRepository()
        val loader = SettingsLoader(systemApi(retrofit()), store, session, session, session)

        // fetchSettings runs in a child coroutine so the test can wait on _locationApplied while
        // it runs. join then waits for it to finish before the store is read.
        val fetch = launch { loader.fetchSettings() }
        assertTrue(loader._locationApplied.receive())
        fetch.join()

        assertEquals("+380", store.prefs.getString("phone_code", null))
        assertEquals("uk_UA", store.locale)
        assertEquals("0 800 300 000", store.prefs.getString("hotline_phone", null))
        assertTrue(loader.hasBonusSystem())
    }
}
