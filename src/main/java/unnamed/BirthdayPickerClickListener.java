/*
 * Opens a dialog with a date picker when the field is clicked. The picker starts at the date
 * parsed from the field's text, and no later day than today can be chosen. The confirm button gets
 * an ObservableToggleListener of kind 3, which is handed the fragment, the binding and the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.DatePicker;

import java.util.Date;

import ua.callelix.intertop.R;

/**
 * The personal data form's birthday field: opens the date-picker dialog at the field's date (the
 * first case of DatePickerClickListener, whose other case belongs to another screen).
 */
public final class BirthdayPickerClickListener implements View.OnClickListener {
    public final UserEditFragment fragment;

    public BirthdayPickerClickListener(UserEditFragment userEditFragment) {
        this.fragment = userEditFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        UserEditFragment userEditFragment = this.fragment;
        Dialog dialog = new Dialog(userEditFragment.requireContext());
        dialog.requestWindowFeature(1);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        if (window != null) {
            // A colour of 0 is fully transparent, so only the inflated layout's own background
            // shows around the picker.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        DatePickerDialogBinding binding = DatePickerDialogBinding.bind(LayoutInflater.from(userEditFragment.requireContext()).inflate(R.layout.dialog_date_picker, null));
        DatePicker datePicker = binding.datePicker;
        dialog.setContentView(binding.root);
        String text = userEditFragment.getBinding().emailField.getText();
        // DatePicker counts months from 0, so the parsed month is shifted down by one: a parsed
        // month of 3 opens at index 2.
        datePicker.init(DateParser.parseYear(text), DateParser.parseMonth(text) - 1, DateParser.parseDay(text), null);
        datePicker.setMaxDate(new Date().getTime());
        binding.confirmButton.setOnClickListener(new ObservableToggleListener(userEditFragment, binding, dialog, 3));
        dialog.show();
    }
}
