package unnamed

import androidx.fragment.app.Fragment

/** The dialogs a screen shows, made over its [fragment]. */
class DialogHelper(val fragment: Fragment)
