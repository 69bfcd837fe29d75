/*
 * Settings screen that wires click listeners to its toolbar icon and option rows, and observes the
 * settings view model's events, state and messages. A biometric switch is shown only when the
 * device can authenticate with biometrics and the store holds stored keys. The view model is
 * resolved through ViewModelResolver with the fragment's scope. SettingsClick and SettingsObserver
 * instances each take the fragment and a number. Observers are bound to viewLifecycleOwner, so
 * they stop with the view. FunctionObserver adapts a Function1 into a LiveData Observer whose
 * equality is based on the wrapped function.
 */
package unnamed

import android.os.Bundle
import android.view.View
import ua.callelix.intertop.R

class SettingsFragment : BaseFragment(R.layout.fragment_settings) {
    override val screenName: String = "SettingsFragment"

    val binding by viewBinding(FragmentSettingsBinding::bind)
    /**
     * Created on first access without synchronization, so it must only be read from one thread,
     * such as the main thread.
     */
    val settingsViewModel: SettingsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelResolver.resolve(
            SettingsViewModel::class,
            viewModelStore,
            defaultViewModelCreationExtras,
            null,
            FragmentScopes.scopeOf(this),
            null,
        )
    }
    /**
     * Uses the default synchronized lazy, unlike settingsViewModel, with SettingsLazy as the
     * initializer.
     */
    private val biometricManager by lazy(SettingsLazy<ActivityHost>(this, 21))
    val sharedViewModel by lazy(SettingsLazy<NavigationViewModel>(this, 22))

    /**
     * Starts at 1 and is overwritten in onViewCreated with the store's selected option.
     */
    var mode = 1
    val pendingItems = ArrayList<SettingsItem>()

    override fun onViewCreated(
        view: View,
        bundle: Bundle?,
    ) {
        super.onViewCreated(view, bundle)
        setupFragment(this)

        ViewUtils2.applyInsetsListener(view)

        binding.toolbarIcon.setOnClickListener(SettingsClick(this, 0))
        // The option is read before load(), so mode holds what the store had before
        // loading.
        mode = settingsViewModel.store.getSelectedOption()
        settingsViewModel.store.load()
        settingsViewModel.events.observe(
            viewLifecycleOwner,
            SettingsFragment.FunctionObserver(SettingsObserver(this, 9))
        )

        binding.middleOptionLayout.setOnClickListener(SettingsClick(this, 17))

        binding.bottomOptionLayout.setOnClickListener(SettingsClick(this, 1))

        val context = requireContext()
        // Both conditions must hold. Otherwise the layout and divider are set to 8, the value of
        // View.GONE, which hides them, and the switch gets no listener.
        if (context.canAuthenticateWithBiometrics() && settingsViewModel.store.getStoredKeys().isNotEmpty()) {
            binding.biometricLayout.visibility = View.VISIBLE
            binding.biometricDivider.visibility = View.VISIBLE
            binding.biometricTitle.text = this.requireContext().getString(R.string.biometric_login_title)
            binding.biometricSwitch.setOnCheckedChangeListener(SettingsClick(this, 4))
        } else {
            binding.biometricLayout.setVisibility(8)
            binding.biometricDivider.setVisibility(8)
        }

        settingsViewModel.state.observe(
            viewLifecycleOwner,
            SettingsFragment.FunctionObserver(SettingsObserver(this, 16))
        )

        settingsViewModel.messages.observe(
            viewLifecycleOwner,
            SettingsFragment.FunctionObserver(SettingsObserver(this, 7))
        )

        binding.topOptionLayout.setOnClickListener(SettingsClick(this, 9))
    }

    /**
     * Equality and hashCode come from the wrapped function, so LiveData treats two wrappers of
     * equal functions as the same observer when it adds or removes them.
     */
    class FunctionObserver(val function: Function1<Any?, Any?>) : androidx.lifecycle.Observer<Any?>,
        kotlin.jvm.internal.FunctionAdapter {
        override fun onChanged(value: Any?) {
            function.invoke(value)
        }

        override fun getFunctionDelegate(): Function<*> {
            return function
        }

        override fun equals(other: Any?): Boolean {
            // Any object that is both an Observer and a FunctionAdapter can compare equal,
            // not only FunctionObserver.
            if (other is androidx.lifecycle.Observer<*> && other is kotlin.jvm.internal.FunctionAdapter) {
                // Two wrappers are equal only if their delegates are equal by the delegates' own
                // equals.
                return getFunctionDelegate() == other.getFunctionDelegate()
            }
            return false
        }

        /**
         * Kept consistent with equals, which compares only the delegates.
         */
        override fun hashCode(): Int {
            return getFunctionDelegate().hashCode()
        }
    }
}
