/*
 * Shows a form for adding a child. The header's left icon and the close button both return to the
 * stack root, and the apply button hands off to the screen manager's add action. The apply button
 * is enabled only while both names hold text, and that check runs only when updateSubmitEnabled is
 * called.
 */
package unnamed

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import ua.callelix.intertop.R

class AddChildFragment : BaseFragment2(R.layout.fragment_add_child) {

    override val screenName: String get() = "AddChildFragment"

    private val binding by viewBinding(FragmentAddChildBinding::bind)
    private val viewModel: ProfileViewModel by lazy {
        ViewModelProvider(this)[ProfileViewModel::class.java]
    }

    var firstName: String? = null
    var lastName: String? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupFragment(this, this)
        binding.apply {
            header.applyPaddingInsetsOnce()
            header.setLeftIconClickListener { screenManager.onStackRoot() }
            btnClose.setOnClickListener { screenManager.onStackRoot() }

            // The tags let the gender listener identify the checked button by a string rather than
            // by its view id.
            maleRadio.tag = "male"
            femaleRadio.tag = "female"

            genderRadioGroup.setOnCheckedChangeListener { _, checkedId ->
                when (genderRadioGroup.findViewById<View>(checkedId).tag) {
                    "male" -> {

                    }
                    "female" -> {

                    }
                }
            }

            btnApply.setOnClickListener {
                screenManager.onAddAction()
            }

        }
    }

    fun updateSubmitEnabled() {
        binding.btnApply.isEnabled = !firstName.isNullOrEmpty() && !lastName.isNullOrEmpty()
    }

}
