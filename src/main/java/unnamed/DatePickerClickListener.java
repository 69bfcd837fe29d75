/*
 * Shared click handler for the user edit screen, where the type picks the action. Type 0 hands the
 * click to a new birthday picker listener. Any other type reads the current brand text and, when
 * it is not empty, opens the catalog filter sheet for that brand with empty second and third
 * arguments.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.DatePicker;

import java.util.Date;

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
                new BirthdayPickerClickListener(userEditFragment).onClick(view);
                return;
            default:
                KProperty<Object>[] properties2 = UserEditFragment.DELEGATED_PROPERTIES;
                String brand = userEditFragment.getViewModel().brandState.currentText();
                // An empty brand does nothing, so the sheet is never opened without a brand.
                if (brand.length() > 0) {
                    ((CatalogView) userEditFragment.backHandler.getValue()).openFilterSheet(brand, "", "");
                }
                return;
        }
    }
}
