package unnamed

import android.app.Dialog
import android.view.View
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The date picker's confirm button on the personal data form: the picked date becomes the pending
 * birthday (sent as yyyy-MM-dd) and shows in the birthday field, then the dialog closes.
 */
class ObservableToggleListener(
    private val fragment: UserEditFragment,
    private val binding: DatePickerDialogBinding,
    private val dialog: Dialog,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        val picker = binding.datePicker
        val date = Calendar.getInstance().apply {
            clear()
            set(picker.year, picker.month, picker.dayOfMonth)
        }.time
        val birthday = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date)
        fragment.pendingFilters.birthday = birthday
        fragment.binding.emailField.setText(TextUtils2.formatDate(fragment.requireContext(), birthday))
        dialog.dismiss()
        fragment.updateSaveButton()
    }
}
