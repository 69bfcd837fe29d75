/*
 * Reacts to values observed by UserEditFragment, with kind choosing the handler: 0 for phone text
 * changes, 1 for a loaded profile, and any other value for a loading flag. For a profile, it
 * stores the profile on the fragment, fills and wires the form, locks the birthday and phone
 * fields when they are already set, and then recalculates the save button. The phone branch
 * registers another instance with kind 0, so typing into an editable phone field leads back to
 * updateSaveButton.
 */
package unnamed

import android.content.Context
import android.view.inputmethod.EditorInfo
import ua.callelix.intertop.R

class FormStateObserver(private val fragment: UserEditFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        when (kind) {
            // The cast throws if the value is null or not a String; the text itself is not used.
            0 -> { it as String
                // The phone text changed: recalculate the save button state
                fragment.updateSaveButton()
            }
            1 -> {
                // A null profile leaves the form untouched.
                it as ProfileEntity?
                if (it == null) return

                // The full loaded profile is kept here, next to the trimmed copy below.
                fragment.selectedFilters = it
                // Keeps only the first and last name of the loaded profile
                fragment.pendingFilters = ProfileEntity(
                    firstName = it.firstName,
                    lastName = it.lastName
                )

                val buttonBinding = fragment.binding
                buttonBinding.continueButton.apply {
                    // Both null and "" count as no phone and give the agree label; any other phone
                    // gives the save label.
                    text = if (it.phone.isNullOrEmpty()) fragment.getString(R.string.agree) else fragment.getString(R.string.save)
                    setOnClickListener(ProfileButtonClickListener(fragment, it, buttonBinding, this, 4))
                }

                // Pre-fills the inputs with the loaded profile data
                fragment.binding.apply {
                    // Fields are filled before the text listeners below are attached, so these
                    // setText calls reach none of them.
                    it.firstName?.let { nameField.setText(it) }
                    it.lastName?.let { surnameField.setText(it) }
                    // secondName goes into the field named addressField.
                    it.secondName?.let { addressField.setText(it) }

                    nameField.addOnTextChangedListener(FieldTextListener(9, nameField, fragment))
                    surnameField.addOnTextChangedListener(FieldChangeListener(10, surnameField, fragment))
                    addressField.addOnTextChangedListener(ProfileFieldListener(addressField, fragment, it))
                }

                fragment.binding.apply {
                    // Each button's tag is the gender value it stands for: maleRadioButton carries
                    // "women" and femaleRadioButton carries "men". The when below checks the
                    // button whose tag matches it.gender, and any other value checks neither.
                    maleRadioButton.tag = "women"
                    femaleRadioButton.tag = "men"
                    when (it.gender) {
                        "women" -> maleRadioButton.isChecked = true
                        "men" -> femaleRadioButton.isChecked = true
                    }
                    // The listener is attached after the initial check, so pre-selecting a button
                    // does not trigger it.
                    radioGroup.setOnCheckedChangeListener(GenderCheckedListener(this, it, fragment, 1))
                }

                val birthday = it.birthday

                fragment.binding.emailField.apply {
                    // This field holds the birthday: a known date is shown formatted and cannot be
                    // edited, while an unknown one opens the birthday picker on click.
                    if (birthday != null) {
                        // birthday exists - set text, make field disabled
                        val context: Context = fragment.requireContext()
                        setText(TextUtils2.formatDate(context, birthday))
                        setFieldEnabled(false)
                        setSupportingText(fragment.getString(R.string.profile_not_correct_data))
                        setOnClickListener(
                            SettingsClickListener(fragment, 1)
                        )
                    } else {
                        // birthday does not exist - make field editable
                        setFieldEnabled(true)
                        // The empty supporting text replaces the notice that the other branch
                        // shows.
                        setSupportingText("")
                        setOnClickListener(BirthdayPickerClickListener(fragment))
                    }
                }

                val phone = it.phone

                fragment.binding.phoneField.apply {
                    setImeOptions(EditorInfo.IME_ACTION_DONE)
                    setPhoneMask(fragment.viewModel.settings.getPhoneMask())

                    if (phone != null) {
                        // phone exists - set text, make field disabled
                        setText(PhoneCredentialsBuilder.build(phone, fragment.viewModel.settings.phoneCode))
                        // A known phone is locked the same way as a known birthday.
                        setFieldEnabled(false)
                        setSupportingText(fragment.getString(R.string.profile_not_correct_phone))
                        setOnClickListener(
                            SettingsClickListener(fragment, 0)
                        )
                    } else {
                        // phone does not exist - make field editable
                        setFieldEnabled(true)
                        setSupportingText("")
                        // Only an editable phone gets text listeners.
                        textListeners.add(SearchClearListener(fragment, 7))
                        addOnTextChangedListener(FormStateObserver(fragment, 0))
                    }
                }

                // Runs after every field is filled, so the button state reflects the pre-filled
                // values.
                fragment.updateSaveButton()
            }
            else -> { val showLoading = it as Boolean?
                if (showLoading != null) {
                    // While loading, the button is disabled; a null flag leaves it as it is.
                    fragment.binding.continueButton.isEnabled = !showLoading
                }
            }
        }
    }
}
