/*
 * Turns the onboarding view model's values into changes of the gender and categories steps. A
 * gender answer without a token enables the options again. With a token, a launch that carries a
 * link path goes straight to the main screen; otherwise a stored, non-empty token starts
 * OnboardingLoader, which posts the categories to sellerState. A categories response with a list
 * builds one checkbox per category and slides that step in; one without a list goes straight to
 * the push screen.
 */
package unnamed

import android.content.Intent
import android.view.animation.AnimationUtils
import android.widget.CheckBox
import android.widget.Toast
import androidx.lifecycle.Observer
import kotlinx.coroutines.launch
import ua.callelix.intertop.R
import ua.callelix.intertop.ui.catalog.NavigationActivity
import ua.callelix.intertop.ui.onboarding.OnboardingActivity

/**
 * Observer of the onboarding view model; kind 0 shows an error message (an empty one falls back to
 * the default error text), 1 takes the gender step's answer, 2 the categories to offer.
 */
class OnboardingStateHandler(private val activity: OnboardingActivity, private val kind: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            // A null message shows no toast.
            0 -> if (value != null) {
                Toast.makeText(activity, (value as String).ifEmpty { activity.getString(R.string.error_default) }, Toast.LENGTH_LONG).show()
            }
            // The gender step's answer.
            1 -> {
                val gender = value as SupposedGenderResponse?
                if (gender != null) {
                    // The gender step's click disabled both options, so they are enabled again for
                    // another choice; tapping an option enables Next again.
                    if (gender.token == null) {
                        activity.binding.sectionB.firstOption.isEnabled = true
                        activity.binding.sectionB.secondOption.isEnabled = true
                    } else {
                        val uri = activity.intent?.data
                        val path = uri?.path
                        // The intent's data and extras are copied, so NavigationActivity receives
                        // the same link the onboarding launch came with.
                        if (path != null) {
                            val extras = activity.intent?.extras
                            val intent = Intent(activity, NavigationActivity::class.java)
                            extras?.let { bundle ->
                                intent.putExtras(bundle)
                            }
                            intent.data = uri
                            activity.startActivity(intent)
                            activity.finish()
                        } else if (activity.viewModel.prefs.token != null &&
                            activity.viewModel.prefs.token != ""
                        ) {
                            val model = activity.viewModel
                            // On failure OnboardingLoader shows the error and posts an empty
                            // GenderCategories instead.
                            ViewModelScopes.scopeOf(model).launch { OnboardingLoader(model)() }
                        }
                    }
                }
            }
            // The categories offered once the gender is saved.
            else -> {
                val response = value as GenderCategories?
                if (response != null) {
                    // Enabled again for any response, since the Next click disabled it.
                    activity.binding.sectionB.nextButton.isEnabled = true
                    if (response.categories != null) {
                        val categories = response.categories
                        // Choices from an earlier list are dropped together with its checkboxes.
                        activity.selectedCategories.clear()
                        val container = activity.binding.sectionC.optionsContainer
                        container.removeAllViews()
                        if (categories != null) {
                            for (category in categories) {
                                val box = activity.layoutInflater.inflate(R.layout.item_category_checkbox, container, false) as CheckBox
                                // A missing label or id becomes an empty string.
                                box.text = category.label ?: ""
                                box.tag = category.id ?: ""
                                box.setOnCheckedChangeListener(CategoryCheckedListener(activity))
                                container.addView(box)
                            }
                        }
                        val categoriesView = activity.binding.sectionC.root
                        val introView = activity.binding.sectionB.root
                        introView.animation = AnimationUtils.loadAnimation(activity, R.anim.slide_out_left)
                        categoriesView.animation = AnimationUtils.loadAnimation(activity, R.anim.slide_in_right)
                        // 8 is View.GONE and 0 is View.VISIBLE; the animations are set just
                        // before, so the gender step slides out and the categories step slides in.
                        introView.visibility = 8
                        categoriesView.visibility = 0
                        // Done sends the chosen categories and then opens the push screen
                        // (OnboardingClick kind 0).
                        activity.binding.sectionC.primaryButton.setOnClickListener(OnboardingClick(activity, 0))
                    } else {
                        // A response without a list skips the categories step.
                        activity.showFragment(PushFragment(), R.id.pushContainer, true)
                    }
                }
            }
        }
    }
}
