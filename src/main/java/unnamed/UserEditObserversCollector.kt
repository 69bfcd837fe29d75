/*
 * Turns the edit view model's events into feedback on the fragment. Success shows a header in the
 * primary color, an error shows one in the error color, and an HTML message opens a dialog.
 * collect() suspends until the lifecycle is destroyed, starting collection each time the fragment
 * reaches STARTED and cancelling it when it stops.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.FlowCollector
import ua.callelix.intertop.R

class UserEditObserversCollector(private val fragment: UserEditFragment) {

    suspend fun collect() {
        fragment.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            fragment.viewModel.editEvents.collect(UserEditEventHandler(fragment))
        }
    }

    private class UserEditEventHandler(private val fragment: UserEditFragment) : FlowCollector<PersonalDataEditEvent> {
        override suspend fun emit(value: PersonalDataEditEvent) {
            when (value) {
                is PersonalDataEditEvent.Success -> fragment.showHeader(
                    R.color.primary,
                    value.message
                )

                is PersonalDataEditEvent.Error -> {
                    // An empty error message falls back to the fixed email-change error text.
                    val text = value.message.ifEmpty {
                        fragment.getString(R.string.error_email_change_text)
                    }

                    fragment.showHeader(
                        R.color.error,
                        text
                    )
                }

                is PersonalDataEditEvent.HtmlMessage -> {
                    val dialogTitle = fragment.requireContext()
                        .getString(R.string.html_message_dialog_header)
                    fragment.showDialog(dialogTitle, value.message)
                }
            }
        }
    }

}
