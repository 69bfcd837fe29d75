package ua.callelix.intertop.data.notification

import android.content.Context
import android.provider.Settings
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.TaskExecutor
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import android.os.Looper
import android.os.SystemClock
import java.time.Duration
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ua.callelix.intertop.HostRunner
import ua.callelix.intertop.MainApplication
import ua.callelix.intertop.R
import ua.callelix.intertop.TestBackend
import ua.callelix.intertop.ui.ScreenDriver
import ua.callelix.intertop.ui.ScreenDriver.click
import ua.callelix.intertop.ui.ScreenDriver.type

/**
 * TokenWorker as WorkManager runs it: MainApplication schedules it at the start, WorkManager runs
 * it at once and again each period; each pass registers the device's FCM token unless there is no
 * user token or the server already has that token.
 */
@RunWith(HostRunner::class)
class TokenWorkerTest {
    private val backend = TestBackend.fresh()
    private val app = RuntimeEnvironment.getApplication()
    /** The WorkManager the app started with; a fresh one stands in for it during a test. */
    private val deviceWorkManager = WorkManagerImpl.getInstance(app)
    private val pool = Executors.newSingleThreadExecutor()
    /** The worker runs finished on the WorkManager's executor. */
    private val runs = AtomicInteger()

    init {
        backend.state.newUser().apply { email = "olena@example.com"; password = "Secret-42" }
        // a device has an id; Robolectric's has none until one is set
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, DEVICE_ID)
    }

    @After
    fun tearDown() {
        WorkManager.getInstance(app).cancelAllWork().result.get()
        WorkManagerImpl.setDelegate(deviceWorkManager)
        pool.shutdownNow()
        fcmStore().let { it.javaClass.getMethod("deleteAll").apply { isAccessible = true }.invoke(it) }
        stopKoin()
    }

    @Test
    fun registersTheTokenOnceAndSkipsAnUnchangedOne() {
        signIn()
        fcmHandsToken("fcm-token-1")

        schedule()
        ScreenDriver.await("the first run") { runs.get() == 1 }
        assertEquals("fcm-token-1", synchronized(backend.state) { backend.state.devices[DEVICE_ID] })

        // the device's clock moves on, a day at a time, until the next period's pass has run
        ScreenDriver.await("the next period's run") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofDays(1))
            runs.get() >= 2
        }
        assertEquals(1, registrations())
    }

    @Test
    fun skipsTheRegistrationWithoutAUserToken() {
        fcmHandsToken("fcm-token-1")

        schedule()
        ScreenDriver.await("the run") { runs.get() >= 1 }
        assertEquals(0, registrations())
    }

    /**
     * Checks that the start scheduled the worker, then gives the device a fresh WorkManager (the
     * device's one outlives Robolectric's tests in its statics) whose passes run on the test's
     * executor, and runs MainApplication's scheduling step with it: its in-process scheduler runs
     * the periodic work at once, and again each time the period has passed on the device's clock.
     */
    private fun schedule() {
        val device = WorkManager.getInstance(app)
        assertTrue("the start scheduled $UNIQUE_NAME", device.getWorkInfosForUniqueWork(UNIQUE_NAME).get().isNotEmpty())
        device.cancelUniqueWork(UNIQUE_NAME).result.get()
        // Android names the app's process after its package, which WorkManager's in-process
        // scheduler checks; Robolectric leaves the name out
        app.applicationInfo.processName = app.packageName
        val executor = Executor { task -> pool.execute { try { task.run() } finally { runs.incrementAndGet() } } }
        // its clock is the device's, which the test moves on (Robolectric's clock; the wall clock stands still)
        val start = System.currentTimeMillis() - SystemClock.elapsedRealtime()
        val configuration = Configuration.Builder().setExecutor(executor).setClock { start + SystemClock.elapsedRealtime() }.build()
        val taskExecutor = WorkManagerTaskExecutor(configuration.taskExecutor)
        val database = WorkDatabase.create(app, taskExecutor.serialTaskExecutor, configuration.clock, true)
        // WorkManager's own factory of its instances (internal to the library)
        val create = Class.forName("androidx.work.impl.WorkManagerImplExtKt").getMethod("createWorkManager",
            Context::class.java, Configuration::class.java, TaskExecutor::class.java, WorkDatabase::class.java)
        WorkManagerImpl.setDelegate(create.invoke(null, app, configuration, taskExecutor, database) as WorkManagerImpl)
        MainApplication::class.java.getDeclaredMethod("setupPeriodicWork").apply { isAccessible = true }.invoke(app)
    }

    private fun signIn() {
        val signIn = ScreenDriver.openSignIn()
        signIn.auth.type(R.id.tfEmail, "olena@example.com")
        signIn.auth.type(R.id.tfPassword, "Secret-42")
        signIn.auth.click(R.id.btnSignIn)
        signIn.next()
    }

    private fun registrations() = backend.requests().count { it.method() == "PUT" && it.path().endsWith("/device/$DEVICE_ID") }

    /**
     * What FCM leaves on a device it has given a token: the token in Firebase's token store, kept
     * for the app's version, which FirebaseMessaging.getToken then answers with.
     */
    private fun fcmHandsToken(token: String) {
        val version = app.packageManager.getPackageInfo(app.packageName, 0).longVersionCode.toString()
        val store = fcmStore()
        store.javaClass.getMethod("saveToken", String::class.java, String::class.java, String::class.java, String::class.java)
            .apply { isAccessible = true }
            .invoke(store, "", FirebaseApp.getInstance().options.gcmSenderId, token, version)
    }

    private fun fcmStore(): Any =
        FirebaseMessaging::class.java.getDeclaredMethod("getStore", Context::class.java).apply { isAccessible = true }.invoke(null, app)!!

    private companion object {
        const val DEVICE_ID = "5f0c2a7e9d1b3c44"
        val UNIQUE_NAME: String = TokenWorker::class.java.simpleName
    }
}
