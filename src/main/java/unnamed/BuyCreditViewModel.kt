package unnamed

import androidx.lifecycle.ViewModel

/** The bank offers screen's state: [closeEvent] fires once an offer has been chosen. */
class BuyCreditViewModel : ViewModel() {
    val closeEvent = MutableEvent<Unit>()
}
