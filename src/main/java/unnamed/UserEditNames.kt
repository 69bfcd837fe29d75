package unnamed

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import ua.callelix.intertop.R

// The personal data editor's names for the user's stored data.

/** A child of the user as the editor lists it. */
typealias ChildInfoItem = ChildData

/** The local side of the user's data: the profile row. */
val UserRepository.userStorage: LocalDataSource
    get() = localDataSource

/** The profile row, observed. */
fun LocalDataSource.userLiveData(): LiveData<ProfileEntity?> = dao.observeProfile()

/** Whether a field set here differs from [other]'s (a field left null here never counts). */
fun ProfileEntity.isDifferent(other: ProfileEntity): Boolean = differsInNameFields(other)

/** The personal data form's views (form_layout). */
typealias FragmentUserEditBinding = FormLayoutBinding

/** The activity that hosts the screen, as the screens reach NavigationActivity. */
fun Fragment.createActivityHost() = requireActivity() as ActivityHost

/** Back from the current screen. */
fun ActivityHost.backPressed() = navigateBack()

/** Grows the hidden view to its measured height. */
fun View.animateExpand() = ViewUtils2.animateExpand(this)

/** Whether the field must not stay empty: its required flag. */
val InputController.hasFocusValue: Boolean
    get() = isRequired

/** Listens to the text after each edit (after validation). */
fun InputController.addOnTextChangedListener(listener: (String) -> Any?) {
    inputListeners.add { listener(it) }
}

/** The listeners called with the text after each edit. */
val InputController.textListeners: MutableList<(String) -> Unit>
    get() = inputListeners

/** A disabled field takes no typing and passes its clicks on to its click listener. */
fun InputController.setFieldEnabled(enabled: Boolean) = setUserInputAllowed(enabled)

/** The note under the field; empty hides it. */
fun InputController.setSupportingText(text: String) {
    findViewById<TextView>(R.id.supportingText).apply {
        this.text = text
        isVisible = text.isNotEmpty()
    }
}

/** The stored settings (phone mask …) of the user's session. */
val UserEditViewModel.settings: Preferences
    get() = userRepository.sessionStorage

/** [raw] in the app's language ("d MMMM yyyy"), or as it is when it is no server date. */
fun TextUtils2.formatDate(context: Context, raw: String): String =
    formatDate(raw, context.resources.configuration.locales[0]) ?: raw

/** The date picker dialog's views (dialog_date_picker), as the add-child form names them. */
typealias DialogDatePickerBinding = DatePickerDialogBinding
