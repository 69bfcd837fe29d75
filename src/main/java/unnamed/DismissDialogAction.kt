/*
 * A no-argument function that dismisses the fragment's dialog, which requireDialog demands already
 * exist.
 */
package unnamed

import androidx.fragment.app.DialogFragment

class DismissDialogAction(private val posterAdapter: DialogFragment) :
    Function0<Unit> by {
    posterAdapter.requireDialog().dismiss()
    Unit
}
