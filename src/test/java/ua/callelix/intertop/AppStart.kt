package ua.callelix.intertop

import android.app.Activity
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.work.WorkManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ua.callelix.intertop.data.notification.TokenWorker
import ua.callelix.intertop.ui.ScreenDriver
import ua.callelix.intertop.ui.onboarding.OnboardingActivity
import ua.callelix.intertop.ui.splash.SystemActivity

/**
 * The app's start, with Robolectric as its host (the README's start command runs this class): the
 * backend stand-in is started, MainApplication starts Koin and schedules TokenWorker, the launcher
 * activity (SystemActivity) runs, and each screen shows what it holds and which activity it opens.
 */
@RunWith(HostRunner::class)
class AppStart {
    private val backend = TestBackend.fresh()
    private var requestsShown = 0

    @After
    fun tearDown() = stopKoin()

    @Test
    fun splashLoadsTheSettingsFromTheBackendAndSendsANewUserToOnboarding() {
        val application = RuntimeEnvironment.getApplication()
        // a device has an id; Robolectric's has none until one is set
        Settings.Secure.putString(application.contentResolver, Settings.Secure.ANDROID_ID, "5f0c2a7e9d1b3c44")
        println("== ${application.javaClass.simpleName}: Koin ${GlobalContext.get().javaClass.simpleName}, " +
            "${TokenWorker::class.java.simpleName} ${WorkManager.getInstance(application).getWorkInfosForUniqueWork(TokenWorker::class.java.simpleName).get().map { it.state }}")
        val next = show(Robolectric.buildActivity(SystemActivity::class.java).setup().get())

        assertEquals("uk_UA/system", backend.requests().first().path())
        assertEquals(OnboardingActivity::class.java.name, next?.component?.className)
        show(Robolectric.buildActivity(OnboardingActivity::class.java, next).setup().get())
    }

    /** Prints the activity's visible texts and controls once it has settled, and returns the intent of the activity it opens. */
    private fun show(activity: Activity): Intent? {
        val application = shadowOf(RuntimeEnvironment.getApplication())
        var next: Intent? = null
        val start = System.currentTimeMillis()
        // an activity that stays settles once it has run for two seconds
        ScreenDriver.settle(10_000) {
            next = application.nextStartedActivity
            next != null || System.currentTimeMillis() - start > 2_000 && !activity.isFinishing
        }
        println("== ${activity.javaClass.simpleName}")
        backend.requests().drop(requestsShown).forEach { println("   backend: ${it.method()} ${it.path()}") }
        requestsShown = backend.requests().size
        visible(activity.window.decorView).forEach { println("   $it") }
        println("   opens: ${next?.component?.className ?: "nothing yet"}")
        return next
    }

    private fun visible(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { visible(view.getChildAt(it)) }
        view is Button -> listOf("[button] ${view.text}")
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        view.hasOnClickListeners() -> listOf("[control] ${view.resources.getResourceEntryName(view.id)}")
        else -> emptyList()
    }
}
