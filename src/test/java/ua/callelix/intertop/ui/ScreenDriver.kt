package ua.callelix.intertop.ui

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertTrue
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ua.callelix.intertop.R
import stubs.backend.State
import ua.callelix.intertop.ui.auth.AuthActivity
import ua.callelix.intertop.ui.catalog.NavigationActivity
import ua.callelix.intertop.ui.splash.SystemActivity
import unnamed.InputController
import unnamed.SystemSettingsStore

/**
 * Works the app's screens as a user would: starts the activities the app asks for, clicks and types
 * into its views, and lets the main looper run while the app's calls to the backend stand-in answer.
 */
object ScreenDriver {

    /** Runs the main looper until [done] holds (false after [timeoutMs]). */
    fun settle(timeoutMs: Long = 15_000, done: () -> Boolean = { false }): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            if (System.currentTimeMillis() > end) return false
            Thread.sleep(20)
        }
    }

    /** Waits until [done] holds, failing the test with [what] otherwise. */
    fun await(what: String, done: () -> Boolean) = assertTrue("timed out: $what", settle(done = done))

    /** The intent of the next activity the app starts. */
    fun nextStarted(): Intent {
        var next: Intent? = null
        await("an activity to start") { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.also { next = it } != null }
        return next!!
    }

    /** Starts the activity that [intent] names, as the system would. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> open(intent: Intent): T =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup().get()

    /** The launcher (SystemActivity) with [data] as its link; returns the intent of the screen it sends the user to. */
    fun launch(data: android.net.Uri? = null): Intent {
        val app = RuntimeEnvironment.getApplication()
        // a device has an id; Robolectric's has none until one is set
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5f0c2a7e9d1b3c44")
        val splash = Robolectric.buildActivity(SystemActivity::class.java, Intent(app, SystemActivity::class.java).setData(data)).setup()
        val next = nextStarted()
        // the system destroys a finished activity
        if (splash.get().isFinishing) splash.pause().stop().destroy()
        return next
    }

    /**
     * A fresh start up to the sign-in screen: the launcher, onboarding (with its gender step when
     * [chooseGender], which opens the anonymous session), onboarding's "Sign in", then AuthActivity.
     */
    fun openSignIn(chooseGender: Boolean = false): SignIn {
        val onboarding = open<Activity>(launch())
        if (chooseGender) {
            onboarding.click(R.id.firstOption)
            onboarding.click(R.id.nextButton)
            await("the anonymous session") { !settings.sessionKey().isNullOrEmpty() }
        }
        onboarding.click(R.id.chips)
        val intent = nextStarted()
        return SignIn(onboarding, intent, open(intent))
    }

    class SignIn(val onboarding: Activity, val intent: Intent, val auth: AuthActivity) {
        /** Hands the finished sign-in's result back to onboarding; returns the class name of the screen that opens next. */
        fun next(): String? = nextIntent().component?.className

        fun nextIntent(): Intent {
            await("sign-in to finish") { auth.isFinishing }
            shadowOf(onboarding).receiveResult(intent, Activity.RESULT_OK, shadowOf(auth).resultIntent)
            return nextStarted()
        }
    }

    /** A fresh start of [user] (e-mail and password) through the launcher and the app's sign-in, up to the main screen. */
    fun openMain(user: State.User): NavigationActivity {
        val signIn = openSignIn()
        signIn.auth.type(R.id.tfEmail, user.email)
        signIn.auth.type(R.id.tfPassword, user.password)
        signIn.auth.click(R.id.btnSignIn)
        return openNavigation(signIn.nextIntent())
    }

    /** A fresh start of a guest: the launcher, onboarding's gender (the anonymous session), its categories and push steps skipped, up to the main screen. */
    fun openMainAsGuest(): NavigationActivity {
        val onboarding = open<Activity>(launch())
        onboarding.click(R.id.firstOption)
        onboarding.click(R.id.nextButton)
        onboarding.click(R.id.secondaryButton)
        onboarding.click(R.id.button)
        return openNavigation(nextStarted())
    }

    /** The main screen [intent] starts, once its current tab shows a screen. */
    fun openNavigation(intent: Intent): NavigationActivity = open<NavigationActivity>(intent).also { main ->
        await("the current tab") { main.pagerAdapter.fragmentManagerFor(main.binding.viewPager.currentItem)?.fragments?.any { it.isResumed } == true }
    }

    val settings: SystemSettingsStore get() = GlobalContext.get().get()

    fun <T : View> Activity.view(id: Int): T = findViewById<T>(id) ?: error("no view ${resources.getResourceEntryName(id)} on ${javaClass.simpleName}")

    /** The view once it shows. */
    fun <T : View> Activity.shownView(id: Int): T {
        await("${resources.getResourceEntryName(id)} to show") { findViewById<View>(id)?.isShown == true }
        return view(id)
    }

    fun Activity.click(id: Int) {
        shownView<View>(id).performClick()
        settle(200)
    }

    fun Activity.type(id: Int, text: String) {
        shownView<InputController>(id).setText(text)
        settle(100)
    }

    /** The shown text view that reads [text]: this view or one under it. */
    fun View.find(text: String): View? = when {
        !isShown -> null
        this is android.widget.TextView && this.text.toString() == text -> this
        this is android.view.ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).find(text) }
        else -> null
    }

    /** The text a view shows once it is visible. */
    fun Activity.shown(id: Int): String = shownView<android.widget.TextView>(id).text.toString()

    /** Waits for the fragment [name] to be the one the activity shows in its container. */
    fun FragmentActivity.awaitFragment(name: String) = await(name) {
        supportFragmentManager.fragments.lastOrNull { it.isVisible }?.javaClass?.simpleName == name
    }
}
