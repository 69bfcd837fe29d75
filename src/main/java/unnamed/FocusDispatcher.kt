/*
 * Routes a focus-change callback to one of several screen components, chosen by the kind code
 * given at construction, with target cast to the type that code expects. If kind and target do not
 * match, the first focus change throws ClassCastException. Kinds 0 and 3 store the new focus state
 * in a controller before refreshing it, and kind 4 passes the event on to each of a field's
 * listeners. Any kind outside 0 to 5 controls a clear button's visibility on the gender screen.
 */
package unnamed

import android.view.View
import android.view.animation.LinearInterpolator
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import ua.callelix.intertop.ui.views.input.label.LabelMultilineTextField

class FocusDispatcher(
    val target: Any,
    val kind: Int
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        when (kind) {
            0 -> {
                val controller = target as InputController
                controller.setFocusState(hasFocus)
                controller.refreshState()
            }
            1 -> {
                val holder = target as SelectionHolder
                // Re-selects the current item whether focus was gained or lost.
                holder.select(holder.current())
            }
            2 -> {
                val fragment = target as DeliveryAddressFragment
                fragment.updateSubmitState()
            }
            3 -> {
                val controller = target as TextFieldController
                controller.hasFocus = hasFocus
                controller.refresh()
                // Losing focus also deactivates the field and clears its pending flag, after the
                // refresh.
                if (!hasFocus) {
                    controller.setActive(false)
                    controller.pending = false
                }
            }
            4 -> {
                val field = target as LabelMultilineTextField
                for (listener in field.listeners) {
                    listener.onFocusChange(v, hasFocus)
                }
            }
            5 -> {
                val fragment = target as PageFragment
                fragment.reload()
            }
            else -> {
                val fragment = target as GenderFragment
                val clearButton = fragment.binding.clearButton
                // The button shows only while the keyboard is visible and either focus was gained
                // or the error view is visible; otherwise a visible button is hidden.
                if (fragment.viewModel.keyboardVisible.value == true &&
                    (hasFocus || fragment.binding.errorView.visibility == View.VISIBLE)) {
                    if (clearButton.visibility != View.VISIBLE) {
                        clearButton.visibility = View.VISIBLE
                        fragment.binding.container.scheduleLayoutAnimation()
                    }
                } else if (clearButton.visibility == View.VISIBLE) {
                    val recycler = fragment.binding.recycler
                    recycler.isNestedScrollingEnabled = false
                    recycler.isNestedScrollingEnabled = true
                    val transitionSet = TransitionSet()
                    transitionSet.addTransition(ContentTransition())
                    transitionSet.addTransition(SlideTransition(2))
                    // The hide runs as a 150 ms linear delayed transition on transitionRoot, which
                    // picks up the GONE change below.
                    transitionSet.setDuration(150L)
                    transitionSet.setInterpolator(LinearInterpolator())
                    TransitionManager.beginDelayedTransition(fragment.binding.transitionRoot, transitionSet)
                    clearButton.visibility = View.GONE
                }
            }
        }
    }
}
