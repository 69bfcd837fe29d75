package unnamed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ua.callelix.intertop.ui.splash.SystemActivity

/**
 * Observes the country list that the system settings send when neither the saved country nor a
 * default one is among them ([id] 0): the first country is applied, which carries the start on as
 * a matched one would; with no country at all the splash moves on as once the location is applied.
 */
class SystemStateCallback(
    @JvmField val activity: SystemActivity,
    @JvmField val id: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        val country = (value as List<*>?)?.firstOrNull() as CountryConfig?
        val viewModel = activity.viewModel
        if (country != null) {
            viewModel.viewModelScope.launch { viewModel.splashSettings.processCountry(country) }
        } else {
            SystemActivityHandler(activity, 0).invoke(true)
        }
    }
}
