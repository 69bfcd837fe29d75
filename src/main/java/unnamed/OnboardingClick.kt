package unnamed

import android.content.Intent
import android.view.View
import ua.callelix.intertop.R
import ua.callelix.intertop.ui.auth.AuthActivity
import ua.callelix.intertop.ui.onboarding.OnboardingActivity

/**
 * The clicks of the onboarding screens; [kind] picks the action, and [target] is the screen that
 * kind expects (OnboardingActivity for 0 to 4).
 */
class OnboardingClick(private val target: Any, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            // Done on the categories step: the chosen categories are sent, then the push screen.
            0 -> {
                val activity = target as OnboardingActivity
                activity.viewModel.saveCategories(ArrayList(activity.selectedCategories))
                activity.showFragment(PushFragment(), R.id.pushContainer, true)
            }
            // Sign in: the answer comes back to the activity's resultLauncher callback.
            1 -> {
                val activity = target as OnboardingActivity
                activity.viewModel.tracker.onboardingLogin()
                activity.resultLauncher.launch(Intent(activity, AuthActivity::class.java))
            }
            // Skip on the categories step: nothing is sent, the push screen follows.
            2 -> {
                val activity = target as OnboardingActivity
                activity.showFragment(PushFragment(), R.id.pushContainer, true)
            }
            // Next on the gender step: the chosen option's tag is the gender. The step stays
            // disabled until the answer (genderState) arrives.
            3 -> {
                val activity = target as OnboardingActivity
                val step = activity.binding.sectionB
                val option = if (step.firstOption.isActivated) step.firstOption else step.secondOption
                if (!option.isActivated) return
                step.firstOption.isEnabled = false
                step.secondOption.isEnabled = false
                step.nextButton.isEnabled = false
                activity.viewModel.saveGender(option.tag as String)
            }
            // A gender option: it becomes the chosen one and Next is enabled.
            4 -> {
                val step = (target as OnboardingActivity).binding.sectionB
                step.firstOption.isActivated = v === step.firstOption
                step.secondOption.isActivated = v === step.secondOption
                step.nextButton.isEnabled = true
            }
        }
    }
}
