package unnamed

import androidx.lifecycle.ViewModel

/** ShoppingTopFragment's presenter: its taps on the main activity's navigation ([host]). */
class Fragment0Divider(private val host: ActivityHost) : ViewModel() {

    fun openSettings() = host.openSettings()
}
