/*
 * Observer callbacks for the settings screen. Each case casts the target to SettingsFragment and
 * the value to its own type, and each returns Unit. Case 9 also fills the fragment's pendingItems,
 * which SettingsClick's language dialog reads later.
 */
package unnamed

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.viewModelScope

/**
 * The settings screen's observers: [caseId] 9 gets the regions (languages) to choose from, 16 the
 * end of the session (signed out), 7 a message for the user.
 */
class SettingsObserver(val target: Any, val caseId: Int) : (Any?) -> Any {
    override operator fun invoke(value: Any?): Any = when (caseId) {
        9 -> {
            val fragment = target as SettingsFragment
            @Suppress("UNCHECKED_CAST")
            val settings = value as List<SettingsItem>?
            if (settings != null) {
                // With fewer than two regions the choice row is hidden, and pendingItems keeps
                // whatever it held before.
                if (settings.size < 2) {
                    fragment.binding.middleOptionLayout.isGone = true
                } else {
                    val binding = fragment.binding
                    val pendingSettings = fragment.pendingItems
                    binding.middleOptionLayout.isVisible = true
                    // The list is cleared first, so a repeated region list replaces the old one
                    // instead of appending to it.
                    pendingSettings.clear()
                    pendingSettings.addAll(settings)
                    for (item in settings) {
                        val itemType = item.id
                        val currentItemId = fragment.mode
                        // Only the region whose id equals mode sets the shown language name. If
                        // none matches, the label keeps its earlier text.
                        if (itemType == null || itemType != currentItemId) continue
                        val languageName = item.language
                        fragment.binding.languageValue.text = languageName?.getName() ?: ""
                    }
                }
            }
            Unit
        }
        16 -> {
            val fragment = target as SettingsFragment
            // A null or false value does nothing; only true ends the session and resets the
            // profile tab.
            val finished = value as Boolean?
            if (finished == true) {
                val sharedViewModel = fragment.sharedViewModel
                sharedViewModel.viewModelScope.launchExHandled { sharedViewModel.clearSessionState() }
                (fragment.requireActivity() as ActivityHost).resetProfileTab()
            }
            Unit
        }
        else -> {
            val fragment = target as SettingsFragment
            // A null or empty message shows no alert.
            val message = value as String?
            if (!message.isNullOrEmpty()) {
                (fragment.requireActivity() as ActivityHost).showAlert(message, "")
            }
            Unit
        }
    }
}
