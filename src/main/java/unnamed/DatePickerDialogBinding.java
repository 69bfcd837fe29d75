/*
 * Connects the date picker dialog's layout to code. bind finds the picker and the button by id
 * under the given view, then wraps them with that view as the root.
 */
package unnamed;

import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import ua.callelix.intertop.R;

/**
 * Holds the views of dialog_date_picker: the picker and its confirm button; every field is non-null
 * and fixed at construction.
 */
public final class DatePickerDialogBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final DatePicker datePicker;
    @NonNull
    public final AppCompatButton confirmButton;

    public DatePickerDialogBinding(@NonNull LinearLayout root, @NonNull DatePicker datePicker, @NonNull AppCompatButton confirmButton) {
        this.root = root;
        this.datePicker = datePicker;
        this.confirmButton = confirmButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Narrows the return type to LinearLayout, so callers need no cast.
        return this.root;
    }

    /**
     * The view passed in must itself be the LinearLayout root; any other root type fails the cast
     * with a ClassCastException.
     */
    @NonNull
    public static DatePickerDialogBinding bind(@NonNull View view) {
        DatePicker datePicker = RequiredViews.find(R.id.datePicker, view);
        AppCompatButton confirmButton = RequiredViews.find(R.id.confirmButton, view);
        // The cast runs only after both lookups have returned.
        return new DatePickerDialogBinding((LinearLayout) view, datePicker, confirmButton);
    }
}
