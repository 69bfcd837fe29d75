package unnamed

import android.app.Application
import android.net.Uri
import android.provider.Settings
import com.facebook.appevents.AppEventsLogger
import com.facebook.internal.FacebookInitProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.backend.Backend
import ua.callelix.intertop.TestBackend
import ua.callelix.intertop.data.db.EncryptedIntertopDatabase
import ua.callelix.intertop.data.network.authApi
import ua.callelix.intertop.data.network.bonusApi
import ua.callelix.intertop.data.network.buildClient
import ua.callelix.intertop.data.network.buildRetrofit

/** Sign-up by email, the password set through the mailed link, then sign-in: the session is kept and sent. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SignInSessionTest {
    private lateinit var backend: Backend
    private lateinit var store: SystemSettingsStore
    private lateinit var users: UserRepository
    private lateinit var signIn: SignInManager
    private lateinit var interests: GenderCategoryRepository

    @Before
    fun setUp() {
        backend = TestBackend.fresh()
        val context = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "5f0c2a7e9d1b3c44")
        store = SystemSettingsStore(context)
        val retrofit = buildRetrofit(buildClient(context, store, AuthInterceptor(), DeviceIdProvider(context)))
        val local = LocalDataSource(EncryptedIntertopDatabase.build(context), store)
        // the manifest's provider starts the Facebook SDK, as Android would at the app's start
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        val analytics = FacebookAnalyticsListener(AppEventsLogger.newLogger(context))
        users = UserRepository(authApi(retrofit), bonusApi(retrofit), store, local, analytics, DeviceIdProvider(context))
        signIn = SignInManager(users, local, analytics, store)
        interests = GenderCategoryRepository(authApi(retrofit), store)
    }

    @Test
    fun signInStoresTheSessionAndLaterCallsSendIt() = runBlocking(Dispatchers.IO) {
        assertTrue(users.signUp("olena@example.com").isSuccess)
        val link = Uri.parse(backend.state.messagesTo("olena@example.com").last().text())
        assertTrue(users.updatePassword(link.getQueryParameter("token")!!, link.getQueryParameter("user_id")!!, "Secret-42").isSuccess)

        val result = launch { signIn.resultChannel.receive().let { assertTrue(it) } }
        signIn.loginWithEmail("olena@example.com", "Secret-42")
        result.join()

        val token = store.sessionKey()
        assertEquals(link.getQueryParameter("user_id"), store.userId)
        assertTrue(interests.getOtherGenderCategories().isSuccess)
        assertEquals(token, backend.requests().last().query()["token"])
    }

    @Test
    fun wrongPasswordIsRefusedWithTheServersMessage() = runBlocking(Dispatchers.IO) {
        val error = launch { assertEquals("Wrong login or password", signIn.errorChannel.receive()) }
        signIn.loginWithEmail("nobody@example.com", "whatever")
        error.join()
        assertTrue(store.sessionKey().isNullOrEmpty())
    }
}
