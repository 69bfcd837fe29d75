/*
 * Handles values observed for EditProfileFragment, picking the handling by index: 0 takes a
 * UserProfile and fills the edit form, and any other index takes a Boolean that starts or ends a
 * save. For a profile, it keeps the original in the fragment, fills the fields from non-null
 * values, and only then attaches listeners. A true flag launches EditProfileSaveTask in the view
 * model's scope and disables the save button, and false enables it again.
 */
@file:Suppress("UNCHECKED_CAST")

package unnamed

import android.content.Context
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ua.callelix.intertop.ui.views.button.radio.ActivatedRadioButton
import ua.callelix.intertop.ui.views.input.label.DefaultTextField
import ua.callelix.intertop.ui.views.input.label.PhoneTextField

class EditProfileObserver(
  @JvmField val fragment: EditProfileFragment,
  @JvmField val index: Int,
) : (Any?) -> Any? {

  override fun invoke(value: Any?): Any? {
    when (index) {
      0 -> {
        // A null profile leaves the form as it is, and Unit is still returned.
        val profile = value as UserProfile?
        if (profile != null) {
          val fragment = this.fragment
          fragment.profile = profile
          // Only the first and last name are copied into the new edited instance.
          fragment.editedProfile = UserProfile(firstName = profile.firstName, lastName = profile.lastName)
          val binding = fragment.binding
          val saveButton: AppCompatButton = binding.saveButton
          saveButton.text = fragment.getString(2131951808)
          saveButton.setOnClickListener(EditProfileSaveClickListener(fragment, profile, binding, saveButton, 0))
          val fieldsBinding = fragment.binding
          val firstName = profile.firstName
          if (firstName != null) {
            fieldsBinding.firstNameField.setText(firstName)
          }
          val lastName = profile.lastName
          if (lastName != null) {
            fieldsBinding.lastNameField.setText(lastName)
          }
          val email = profile.email
          if (email != null) {
            fieldsBinding.emailField.setText(email)
          }
          // The listeners are added after the fields are filled, so the setText calls above happen
          // before any of them is registered.
          val firstNameField = fieldsBinding.firstNameField
          firstNameField.addTextListener(EditProfileTextListener(0, firstNameField, fragment))
          val lastNameField = fieldsBinding.lastNameField
          lastNameField.addTextListener(FieldTextListener(3, lastNameField, fragment))
          val emailField = fieldsBinding.emailField
          emailField.addTextListener(ProfileFieldWatcher(emailField, fragment, profile, 2))
          val genderBinding = fragment.binding
          // The tags hold the same strings that profile.gender is compared with below, so a gender
          // other than these two leaves both radios unchecked.
          genderBinding.womenRadio.tag = "women"
          val menRadio: ActivatedRadioButton = genderBinding.menRadio
          menRadio.tag = "men"
          val gender = profile.gender
          if (gender == "women") {
            genderBinding.womenRadio.isChecked = true
          } else if (gender == "men") {
            menRadio.isChecked = true
          }
          // This is attached after the stored gender is checked, so that initial check happens
          // before the listener is registered.
          genderBinding.genderGroup.setOnCheckedChangeListener(CheckedChangeListener(1, profile, fragment))
          val birthday = profile.birthday
          val birthdayField: DefaultTextField = fragment.binding.birthdayField
          if (birthday != null) {
            val context: Context = fragment.requireContext()
            birthdayField.setText(DateFormatter.formatDate(context, birthday))
          }
          // The click listener is set whether or not a birthday exists, and it gets the birthday
          // even when that is null.
          birthdayField.setOnClickListener(IndexedClickListener(11, fragment, birthday))
          val phone = profile.phone
          val phoneField: PhoneTextField = fragment.binding.phoneField
          phoneField.setImeOptions(6)
          phoneField.setPhoneMask(fragment.viewModel.phoneSettings.phoneMask())
          // A stored phone is shown but locked against typing, and a tap goes to
          // EditProfileClickAction instead.
          if (phone != null) {
            phoneField.setText(phone)
            phoneField.setUserInputAllowed(false)
            phoneField.setOnClickListener(EditProfileClickAction(fragment, 1))
          } else {
            // Phone is not set yet, so the user may type it in.
            phoneField.setUserInputAllowed(true)
            val inputCallback = PhoneInputCallback(fragment, 2)
            phoneField.inputListeners.add(inputCallback)
            phoneField.addTextListener(EditProfileTextAction(fragment, 1))
          }
        }
        return Unit
      }
      else -> {
        // Any index other than 0 reads the value as a nullable Boolean. Null changes nothing.
        val shouldSave = value as Boolean?
        if (shouldSave != null) {
          val fragment = this.fragment
          if (shouldSave) {
            val viewModel = fragment.viewModel
            viewModel.viewModelScope.launch(
              block = EditProfileSaveTask(viewModel, null) as suspend CoroutineScope.() -> Unit
            )
            // The button stays disabled after the save is launched until a later false value
            // enables it again.
            fragment.binding.saveButton.isEnabled = false
          } else {
            fragment.binding.saveButton.isEnabled = true
          }
        }
        return Unit
      }
    }
  }
}
