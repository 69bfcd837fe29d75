/*
 * Renders the bonus card fragment's UI states. Info and error states recolour and fill the
 * subtitle, expand the app bar with animation, and call expandWithDefaults. A dialog state opens a
 * dialog titled with the information string. When the lifecycle drops below STARTED,
 * repeatOnLifecycle cancels collection, and it starts collecting uiState again on return.
 */
package unnamed

import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import ua.callelix.intertop.R

class SetupObserversCoroutine2(
    private val fragment: CreateBonusCardFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Collect the bonus card state only while the fragment is at least started
        fragment.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            fragment.viewModel.uiState.collect(StateCollector(fragment))
        }
    }

    /**
     * The collector keeps the fragment rather than its binding and reads binding on each emission,
     * so every state is drawn into the current view.
     */
    class StateCollector(private val fragment: CreateBonusCardFragment) : FlowCollector<BonusCardState> {

        override suspend fun emit(state: BonusCardState) {
            when (state) {
                is BonusCardState.Info -> {
                    val binding = fragment.binding
                    val color = ContextCompat.getColor(fragment.requireContext(), R.color.gray)
                    binding.subtitleText.run {
                        setBackgroundColor(color)
                        text = state.message
                        binding.appBarLayout.setExpanded(true, true)
                        expandWithDefaults()
                    }
                }

                is BonusCardState.Error -> {
                    val binding = fragment.binding
                    val color = ContextCompat.getColor(fragment.requireContext(), R.color.error)
                    binding.subtitleText.run {
                        setBackgroundColor(color)
                        // An empty error message falls back to the bonus string, so the subtitle
                        // is never blank.
                        text = state.message.ifEmpty { fragment.getString(R.string.bonus) }
                        binding.appBarLayout.setExpanded(true, true)
                        expandWithDefaults()
                    }
                }

                is BonusCardState.Dialog -> {
                    val title = fragment.requireContext().getString(R.string.information)
                    fragment.showDialog(title, state.message)
                }
            }
        }
    }

}
