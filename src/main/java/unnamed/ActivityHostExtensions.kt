package unnamed

import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedDispatcher
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

// The Activity and Fragment APIs under the names the main screen calls them by.

/** registerForActivityResult with the screens' callbacks. */
fun <I, O> ComponentActivity.registerForResult(
    contract: ActivityResultContract<I, O>,
    callback: ValueCallback<in O>
): ActivityResultLauncher<I> = registerForActivityResult(contract, callback::deliver)

/** The activity's own fragment manager, which holds the overlays above the tabs. */
fun FragmentActivity.getHostFragmentManager(): FragmentManager = supportFragmentManager

fun ComponentActivity.getBackDispatcher(): OnBackPressedDispatcher = onBackPressedDispatcher

/** Hands a back press to the callbacks below the caller's (the fragment manager's pops the top screen). */
fun OnBackPressedDispatcher.dispatchBack() = onBackPressed()

/** Adds [fragment] over the activity's content in [containerId], on the activity's back stack. */
fun BaseActivity.showOverlay(fragment: BaseFragment, containerId: Int, animate: Boolean) =
    showFragment(fragment, containerId, animate)
