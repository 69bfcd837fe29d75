package unnamed

/**
 * Invoking this dismisses the host's current dialog and returns Unit.
 */
class DismissDialogAction(private val posterAdapter: DialogHost) :
    Function0<Unit> by {
    posterAdapter.dialog.dismiss()
    Unit
}
