/*
 * Reacts to the sign-up screen's email/phone toggle group by hiding the keyboard and swapping
 * which input field is shown, so one of the email and phone fields fades in while the other fades
 * out.
 */
package unnamed;

import ua.callelix.intertop.R;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.button.MaterialButtonToggleGroup;

import ua.callelix.intertop.ui.auth.SignUpFragment;

public final class AuthToggleListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    public final SignUpFragment fragment;

    public AuthToggleListener(SignUpFragment signUpFragment) {
        this.fragment = signUpFragment;
    }

    @Override
    public final void onButtonChecked(MaterialButtonToggleGroup group, int i, boolean z) {
        SignUpFragment.Companion companion = SignUpFragment.Companion;
        SignUpFragment signUpFragment = this.fragment;
        FragmentActivity activity = signUpFragment.requireActivity();
        activity.getClass();
        ScreenSetupKt.hideKeyboard(activity);
        if (z) {
            if (i == R.id.emailBtn) {
                ViewUtils2Kt.fadeIn(ViewUtils2.INSTANCE, signUpFragment.getBinding().emailField);
                ViewUtils2Kt.fadeOut(ViewUtils2.INSTANCE, signUpFragment.getBinding().phoneField);
            } else if (i == R.id.phoneBtn) {
                ViewUtils2Kt.fadeOut(ViewUtils2.INSTANCE, signUpFragment.getBinding().emailField);
                ViewUtils2Kt.fadeIn(ViewUtils2.INSTANCE, signUpFragment.getBinding().phoneField);
            }
        }
    }
}
