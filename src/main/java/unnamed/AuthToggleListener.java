package unnamed;

import ua.callelix.intertop.R;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.button.MaterialButtonToggleGroup;

import ua.callelix.intertop.ui.auth.SignUpFragment;

public final class AuthToggleListener implements MaterialButtonToggleGroup.b {
    public final SignUpFragment fragment;

    public AuthToggleListener(SignUpFragment signUpFragment) {
        this.fragment = signUpFragment;
    }

    @Override
    public final void a(int i, boolean z) {
        // The keyboard is hidden on every call, including when z is false.
        SignUpFragment.Companion companion = SignUpFragment.Companion;
        SignUpFragment signUpFragment = this.fragment;
        FragmentActivity activity = signUpFragment.requireActivity();
        activity.getClass();
        KeyboardUtils.hideKeyboard(activity);
        // Only a true z swaps layouts. Ids other than the two buttons leave both layouts as they
        // are.
        if (z) {
            if (i == R.id.emailBtn) {
                ViewUtils2Kt.fadeIn(ViewUtils2.INSTANCE, signUpFragment.getBinding().emailLayout);
                ViewUtils2Kt.fadeOut(ViewUtils2.INSTANCE, signUpFragment.getBinding().phoneLayout);
            } else if (i == R.id.phoneBtn) {
                ViewUtils2Kt.fadeOut(ViewUtils2.INSTANCE, signUpFragment.getBinding().emailLayout);
                ViewUtils2Kt.fadeIn(ViewUtils2.INSTANCE, signUpFragment.getBinding().phoneLayout);
            }
        }
    }
}
