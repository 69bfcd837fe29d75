/*
 * Lowers countdown by one each second in viewModelScope until it is no longer above zero; a start
 * value of 0 never ticks.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds

fun PhoneVerificationViewModel.runTimerTicks() = viewModelScope.launch {
    while (countdown.value > 0) {
        delay(1.seconds)
        countdown.value = countdown.value.dec()
    }
}
