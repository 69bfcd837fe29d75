package unnamed;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.DatePicker;

import java.util.Date;

/**
 * Type 0 opens the date-picker dialog; any other type opens the filter sheet for the current brand
 * text.
 */
public final class DatePickerClickListener implements View.OnClickListener {
    public final int type;

    public final UserEditFragment fragment;

    public DatePickerClickListener(UserEditFragment userEditFragment, int i) {
        this.type = i;
        this.fragment = userEditFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.type;
        UserEditFragment userEditFragment = this.fragment;
        switch (i) {
            case 0:
                KProperty<Object>[] properties = UserEditFragment.DELEGATED_PROPERTIES;
                Dialog dialog = new Dialog(userEditFragment.requireContext());
                // 1 is Window.FEATURE_NO_TITLE. The transparent background lets only the layout's
                // own background show.
                dialog.requestWindowFeature(1);
                dialog.setCancelable(true);
                Window window = dialog.getWindow();
                if (window != null) {
                    window.setBackgroundDrawable(new ColorDrawable(0));
                }
                DatePickerDialogBinding binding = DatePickerDialogBinding.bind(LayoutInflater.from(userEditFragment.requireContext()).inflate(R.layout.dialog_date_picker, null));
                DatePicker datePicker = binding.datePicker;
                dialog.setContentView(binding.root);
                String text = userEditFragment.getBinding45().dateField.getText();
                // DatePicker months are zero-based, hence the -1 on the parsed month.
                datePicker.init(DateParser.parseYear(text), DateParser.parseMonth(text) - 1, DateParser.parseDay(text), null);
                // Dates after the moment of opening cannot be picked.
                datePicker.setMaxDate(new Date().getTime());
                binding.confirmButton.setOnClickListener(new ObservableToggleListener(userEditFragment, binding, dialog, 3));
                dialog.show();
                return;
            default:
                KProperty<Object>[] properties2 = UserEditFragment.DELEGATED_PROPERTIES;
                String brand = userEditFragment.getViewModel().brandState.currentText();
                // The filter sheet opens only when the brand text is not empty.
                if (brand.length() > 0) {
                    ((CatalogView) userEditFragment.backHandler.getValue()).openFilterSheet(brand, "", "");
                }
                return;
        }
    }
}
