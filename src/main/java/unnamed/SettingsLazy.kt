package unnamed

import androidx.lifecycle.ViewModel

/**
 * The settings screen's lazy values: [selector] 21 is its host, 22 the host's own view model
 * (NavigationViewModel), which holds the session that signing out ends.
 */
class SettingsLazy<T>(val target: Any, val selector: Int) : () -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (selector) {
        21 -> (target as SettingsFragment).requireActivity() as ActivityHost
        else -> {
            val activity = (target as SettingsFragment).requireActivity()
            ViewModelResolver.resolve(
                NavigationViewModel::class,
                activity.viewModelStore,
                activity.defaultViewModelCreationExtras,
                null,
                FragmentScopes.scopeOf(activity),
                null,
            ) as ViewModel
        }
    } as T
}
