/*
 * Routes clicks on the user-edit screen by action code: 0 and 1 each show a dialog with a fixed
 * title and message, and any other code hides the keyboard and goes back.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import ua.callelix.intertop.R;

public final class SettingsClickListener implements View.OnClickListener {
    public final int action;
    public final UserEditFragment host;

    public SettingsClickListener(UserEditFragment host, int action) {
        this.action = action;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        UserEditFragment host;
        switch (action) {
            case 0: {
                host = this.host;
                String title = host.getString(R.string.change_phone_title);
                String message = host.getString(R.string.change_phone_message);
                host.showDialog(title, message);
                break;
            }
            case 1: {
                host = this.host;
                String title = host.getString(R.string.change_birthday_title);
                String message = host.getString(R.string.change_birthday_message);
                host.showDialog(title, message);
                break;
            }
            default: {
                host = this.host;
                // requireActivity throws IllegalStateException if the fragment is not attached, so
                // the default action works only while the host is attached.
                FragmentActivity activity = host.requireActivity();
                // The keyboard is hidden before navigating back, while this activity is still
                // current.
                ScreenSetupKt.hideKeyboard(activity);
                UserEditNamesKt.backPressed(UserEditNamesKt.createActivityHost(host));
                break;
            }
        }

    }
}
