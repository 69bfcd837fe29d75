package unnamed

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.ViewModel

/** The push-permission screen's state: its picture follows the chosen gender. */
class PushViewModel(val preferences: SystemSettingsStore) : ViewModel() {

    /** Whether pushes are wanted; "not now" turns it off. */
    val enabled = ObservableBoolean(true)

    /** The time the screen was last shown, in milliseconds, kept in prefs. */
    fun saveOpenPushScreenTime() {
        preferences.prefs.putValue("push_screen_open_time", System.currentTimeMillis())
    }

    fun isFemale(): Boolean = preferences.gender == "women"
}
