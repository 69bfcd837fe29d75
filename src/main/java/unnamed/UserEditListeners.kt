package unnamed

import android.view.View
import android.widget.RadioGroup
import kotlin.reflect.KMutableProperty1
import ua.callelix.intertop.R
import ua.callelix.intertop.ui.views.input.label.DefaultTextField

// The personal data form's field listeners (FormStateObserver attaches them after the pre-fill).

/** The second name's listener. */
typealias ProfileFieldListener = InputChangeListener

/**
 * A name field's edit: letters only; text equal to the loaded value of [name] leaves nothing pending
 * (null), other text becomes pending trimmed. The save button is re-checked on every edit.
 */
open class NameFieldListener(
    private val field: DefaultTextField,
    private val fragment: UserEditFragment,
    private val name: KMutableProperty1<ProfileEntity, String?>
) : (String) -> Unit {
    override fun invoke(text: String) {
        if (text.isNotEmpty() && ParamUtils.hasInvalidChars(text)) {
            field.setErrorWithMessage(fragment.getString(R.string.error_only_letters))
        } else {
            field.clearError()
            val stored = name.get(fragment.selectedFilters)
            name.set(fragment.pendingFilters, if (stored == text) null else text.trim())
        }
        fragment.updateSaveButton()
    }
}

/** The first name's listener (kind 9). */
class FieldTextListener(kind: Int, field: DefaultTextField, fragment: UserEditFragment) :
    NameFieldListener(field, fragment, ProfileEntity::firstName)

/** The last name's listener (kind 10). */
class FieldChangeListener(kind: Int, field: DefaultTextField, fragment: UserEditFragment) :
    NameFieldListener(field, fragment, ProfileEntity::lastName)

/** The gender radios: the checked button's tag becomes pending unless it is the loaded one. */
class GenderCheckedListener(
    private val binding: FragmentUserEditBinding,
    private val profile: ProfileEntity,
    private val fragment: UserEditFragment,
    private val kind: Int
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        val gender = group.findViewById<View>(checkedId)?.tag as String?
        fragment.pendingFilters.gender = if (gender == profile.gender) null else gender
        fragment.updateSaveButton()
    }
}

/** The phone typed into the empty phone field becomes pending once it fills the mask. */
class SearchClearListener(
    private val fragment: UserEditFragment,
    private val kind: Int
) : (String) -> Unit {
    override fun invoke(text: String) {
        fragment.pendingFilters.phone = if (fragment.binding.phoneField.hasCorrectData) text else null
    }
}

/**
 * The save button: sends the pending edit (with the children when they changed); a new phone is
 * confirmed by its code first.
 */
class ProfileButtonClickListener(
    private val fragment: UserEditFragment,
    private val profile: ProfileEntity,
    private val binding: FragmentUserEditBinding,
    private val button: View,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (fragment.pendingFilters.phone != null) {
            fragment.confirmPhoneBottomSheet.show(fragment.childFragmentManager, null)
        } else {
            fragment.saveFilters()
        }
    }
}
