package unnamed

import android.widget.CompoundButton
import ua.callelix.intertop.ui.onboarding.OnboardingActivity

/** Keeps the activity's selectedCategories in step with the category checkboxes (tag = id). */
class CategoryCheckedListener(private val activity: OnboardingActivity) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        val id = button.tag as String
        if (isChecked) {
            activity.selectedCategories.add(id)
        } else {
            activity.selectedCategories.remove(id)
        }
    }
}
