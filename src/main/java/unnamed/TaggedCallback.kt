/*
 * Implements many callback interfaces at once; each method casts target to the type its behaviour
 * needs, and index chooses between behaviours where a method has more than one. A callback built
 * with the wrong target type for the method that fires fails with a ClassCastException.
 */
package unnamed

import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.result.ActivityResult
import androidx.appcompat.widget.AppCompatButton
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.appsflyer.deeplink.DeepLinkListener
import com.appsflyer.deeplink.DeepLinkResult
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.material.tabs.TabLayout
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import ua.callelix.intertop.R
import ua.callelix.intertop.ui.catalog.NavigationActivity
import ua.callelix.intertop.ui.views.input.label.DefaultTextField
import ua.callelix.intertop.ui.views.input.label.PhoneTextField

// One callback object shared by several screens; index selects the behaviour.
class TaggedCallback(@JvmField val target: Any, @JvmField val index: Int) : TransformFunction,
    SwipeRefreshLayout.OnRefreshListener, OnSuccessListener<Any?>, ValueCallback<Any?>, ContentSheet.ContentProvider,
    AsyncFunction, ValueSource.Listener, OnCompleteListener<Any?> {

    @Throws(InterruptedException::class, ExecutionException::class)
    override fun apply(value: Any?): ListenableFuture<*> {
        when (this.index) {
            7 -> {
                val callback = this.target as androidx.camera.view.a
                return callback.d.g()
            }

            else -> {
                // Every index other than 7 blocks the calling thread in get() until the target
                // future finishes; a failed future throws ExecutionException from here.
                val future: Future<*> = this.target as ListenableFuture<*>
                return (future.get() as AsyncHandle).future()
            }
        }
    }

    /**
     * Copies the provider's current value into the holder each time it changes.
     */
    override fun onValueChanged(value: ValueProvider) {
        (this.target as ValueHolder).value = value.get()
    }

    /**
     * Expects an AuthorizedFragment as target.
     */
    override fun deliver(value: Any?) {
        // Only one behaviour exists, whatever the index.
        when (this.index) {
            else -> {
                val fragment = target as AuthorizedFragment
                val result = value as ActivityResult
                // -1 is Activity.RESULT_OK; a cancelled result, or one without a true
                // auth_complete extra, changes nothing.
                if (result.resultCode == -1) {
                    val data = result.data
                    if (data?.getBooleanExtra("auth_complete", false) == true) {
                        fragment.viewModel().onAuthorized()
                        // The reload only runs while the session is still active after
                        // onAuthorized.
                        if (fragment.viewModel().session.isActive()) {
                            fragment.viewModel().reload()
                        }
                    }
                }
            }
        }
    }

    /**
     * Inflates the login layout without attaching it and checks its four required children in
     * order.
     */
    override fun create(inflater: LayoutInflater, group: ViewGroup?, sheet: ContentSheet): View {
        val fragment = target as LoginSheetFragment
        val view = inflater.inflate(
            R.layout.view_login,
            group, false
        )
        // id always names the view being looked up, so the exception reports the first one
        // missing; a layout without buttonRequestCode fails with that ID.
        var id = R.id.buttonLoginEmail
        val buttonLoginEmail = ViewFinder.findChildViewById(
            R.id.buttonLoginEmail,
            view
        ) as AppCompatButton?
        if (buttonLoginEmail != null) {
            id = R.id.buttonRequestCode
            val buttonRequestCode = ViewFinder.findChildViewById(
                R.id.buttonRequestCode,
                view
            ) as AppCompatButton?
            if (buttonRequestCode != null) {
                id = R.id.editTextPhone
                val editTextPhone = ViewFinder.findChildViewById(
                    R.id.editTextPhone,
                    view
                ) as PhoneTextField?
                if (editTextPhone != null) {
                    id = R.id.layoutEmailLogin
                    val layoutEmailLogin = ViewFinder.findChildViewById(
                        R.id.layoutEmailLogin,
                        view
                    ) as DefaultTextField?
                    if (layoutEmailLogin != null) {
                        // The binding is stored on the fragment before the root is returned, so
                        // the fragment can reach these views afterwards.
                        val layout = view as LinearLayout
                        fragment.binding = ViewLoginBinding(
                            layout,
                            buttonLoginEmail,
                            buttonRequestCode,
                            editTextPhone,
                            layoutEmailLogin
                        )
                        return layout
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
    }

    override fun onRefresh() {
        when (this.index) {
            // Index 2 shows the spinner, starts a feed reload through the view model and refreshes
            // extras.
            2 -> {
                val fragment = this.target as FeedFragment
                fragment.binding().swipeRefresh.isRefreshing = true
                val viewModel = fragment.viewModel()
                viewModel.launchRequest(FeedReloadTask(viewModel, null))
                fragment.viewModel().refreshExtras()
            }

            3 -> {
                val fragment = target as TabbedListFragment
                fragment.binding().swipeRefresh.isRefreshing = true
                val selectedTabPosition = fragment.binding().tabLayout.selectedTabPosition
                val tab: TabLayout.Tab? = fragment.binding().tabLayout.getTabAt(selectedTabPosition)
                // The selected tab's tag names what to reload; a tab without a tag skips the
                // reload but still allows the extras load below.
                val tag = tab?.tag as String?
                if (tag != null) {
                    val viewModel = fragment.viewModel()
                    viewModel.launchRequest(TabReloadTask(viewModel, tag, null))
                }
                // Extras are loaded only while the page state reports more to come.
                if (fragment.viewModel().pageState.hasMore()) {
                    val viewModel = fragment.viewModel()
                    CoroutineLauncher.launch(ViewModelScopes.scopeOf(viewModel), TabExtrasTask(viewModel, null))
                }
            }

            else -> {
                val fragment = target as DetailListFragment
                fragment.binding().swipeRefresh.isRefreshing = true
                val viewModel = fragment.viewModel()
                // The fragment argument must already hold a String, or this cast throws.
                val argument = fragment.argument.value as String
                CoroutineLauncher.launch(ViewModelScopes.scopeOf(viewModel), DetailReloadTask(viewModel, argument, null))
                // 0 is View.VISIBLE, so the floating view is hidden over 500 ms only when it is
                // shown.
                if (fragment.binding().floatingView.visibility == 0) {
                    ViewAnimations.hide(fragment.binding().floatingView, 500L, 2)
                }
            }
        }
    }

    override fun onComplete(task: Task<Any?>) {
        // The task's outcome is ignored; target must be an Intent.
        IntentHandler.handle(this.target as
                Intent)
    }

    override fun onSuccess(value: Any?) {
        // Index 4 sends the value to a navigation handler, all others to a system handler.
        when (this.index) {
            4 -> (target as NavigationEventHandler).invoke(value)
            else -> (this.target as SystemEventHandler).invoke(value)
        }
    }

    /**
     * Casting to Void? succeeds only when the lambda returns null.
     */
    override fun transform(value: Any?): Any? = (this.target as CompletionLambda).invoke(value) as Void?
}
