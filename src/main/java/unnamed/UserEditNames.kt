package unnamed

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData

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
