/*
 * Updates the sign-up screen's views in response to one piece of incoming data, and caseId picks
 * which reaction runs. Case 0 shows or hides an error message. Cases 1 and 2 return the phone step
 * to an editable state. Case 3 submits a complete confirmation code. The default case refreshes
 * the continue button of the validated-input step. Every branch reads the views through the same
 * fragment's binding and returns Unit.INSTANCE.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ua.callelix.intertop.ui.auth.SignUpFragment;

public final class AuthFragmentUpdater implements Function1 {
    public final int caseId;
    public final SignUpFragment fragment;

    public AuthFragmentUpdater(SignUpFragment fragment, int caseId) {
        this.caseId = caseId;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object data) {
        // Any caseId other than 0 to 3 falls through to the default branch, so that branch also
        // covers values such as 4 or -1.
        int i = caseId;
        SignUpFragment fragment = this.fragment;
        switch (i) {
            case 0:
                String string = (String) data;
                SignUpFragment.Companion companion = SignUpFragment.Companion;
                View errorText = fragment.getBinding().errorText;
                // getClass() throws NullPointerException on a null string, so null data fails here
                // before any view is touched.
                string.getClass();
                // The error is visible (0) only for a non-empty message and gone (8) otherwise, so
                // an empty string also clears an error shown earlier.
                errorText.setVisibility(string.length() > 0 ? 0 : 8);
                if (string.length() == 0) {
                    return Unit.INSTANCE;
                }
                fragment.getBinding().errorText.setText(string);
                return Unit.INSTANCE;
            case 1:
                boolean booleanValue = ((Boolean) data).booleanValue();
                SignUpFragment.Companion companion2 = SignUpFragment.Companion;
                // A false value leaves every view unchanged.
                if (booleanValue) {
                    // The code field is hidden, and the button text reset, only while the button
                    // is activated and the code field is visible (0), so the flow steps back out
                    // of the code-entry state.
                    if (fragment.getBinding().actionButton.isActivated() && fragment.getBinding().codeInput.getVisibility() == 0) {
                        fragment.getBinding().codeInput.setVisibility(8);
                        fragment.getBinding().actionButton.setText(fragment.getString(2131951981));
                    }
                    fragment.getBinding().errorText.setVisibility(8);
                    // The button stays enabled but is only activated when the phone input reports
                    // correct data.
                    fragment.getBinding().actionButton.setActivated(fragment.getBinding().phoneInput.getHasCorrectData());
                    fragment.getBinding().actionButton.setEnabled(true);
                    fragment.getBinding().hintView.setVisibility(8);
                    fragment.getBinding().footerView.setVisibility(8);
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            case 2:
                String string2 = (String) data;
                SignUpFragment.Companion companion3 = SignUpFragment.Companion;
                string2.getClass();
                // Same reset as case 1, but the hint and footer views are left as they are.
                if (fragment.getBinding().actionButton.isActivated() && fragment.getBinding().codeInput.getVisibility() == 0) {
                    fragment.getBinding().codeInput.setVisibility(8);
                    fragment.getBinding().actionButton.setText(fragment.getString(2131951981));
                }
                fragment.getBinding().errorText.setVisibility(8);
                fragment.getBinding().actionButton.setActivated(fragment.getBinding().phoneInput.getHasCorrectData());
                fragment.getBinding().actionButton.setEnabled(true);
                return Unit.INSTANCE;
            case 3:
                String string3 = (String) data;
                SignUpFragment.Companion companion4 = SignUpFragment.Companion;
                string3.getClass();
                // Only an exact length of 4 counts as complete; for example, "123" disables the
                // button and "1234" submits.
                boolean isComplete = string3.length() == 4;
                fragment.getBinding().actionButton.setEnabled(isComplete);
                if (isComplete) {
                    FragmentActivity activity = fragment.requireActivity();
                    activity.getClass();
                    FlowUtil.hideKeyboard(activity);
                    fragment.getBinding().errorText.setVisibility(8);
                    fragment.getBinding().codeInput.clearFocus();
                    // The phone number is read as raw text and sent with the four-character code
                    // to a coroutine launched in the view model's own scope.
                    String rawTextSave = fragment.getBinding().phoneInput.getRawTextSave();
                    SignUpViewModel viewModel = fragment.getViewModel();
                    viewModel.getClass();
                    rawTextSave.getClass();
                    CoroutineLauncher.launch(ViewModelScopes.scopeOf(viewModel), new PhoneConfirmCodeCoroutine(viewModel, rawTextSave, string3, null));
                }
                return Unit.INSTANCE;
            default:
                String string4 = (String) data;
                SignUpFragment.Companion companion5 = SignUpFragment.Companion;
                string4.getClass();
                // The warning is collapsed only when it is currently visible (0).
                if (fragment.getBinding().warningView.getVisibility() == 0) {
                    ViewUtils2Kt.collapseWithDefaults(fragment.getBinding().warningView, 0L, 3);
                }
                fragment.getBinding().continueButton.setActivated(!fragment.getBinding().validatedInput.getHasError());
                return Unit.INSTANCE;
        }
    }
}
