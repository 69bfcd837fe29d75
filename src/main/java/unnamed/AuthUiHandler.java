/*
 * Handles four sign-up screen reactions in one Function1, with mode choosing which to run. Mode 0
 * reacts to a Boolean submit result, mode 1 shows or hides the inline error text, and mode 2
 * passes an error string to fragment.showError. Any other mode opens a link through the fragment's
 * router. Every branch reads the fragment's binding or context and returns Unit.INSTANCE.
 */
package unnamed;

import android.content.res.Resources;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ua.callelix.intertop.R;
import ua.callelix.intertop.ui.auth.SignUpFragment;

public final class AuthUiHandler implements Function1 {
    public final int mode;
    public final SignUpFragment fragment;

    public AuthUiHandler(SignUpFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object param) {
        int mode = this.mode;
        // 0 is View.VISIBLE and is used as the visible state in mode 1.
        int prevVisibility = 0;
        SignUpFragment fragment = this.fragment;
        switch (mode) {
            case 0: {
                Boolean bool = (Boolean) param;
                SignUpFragment.Companion companion = SignUpFragment.Companion;

                // The button is re-enabled before branching, so it ends up enabled after both
                // success and failure.
                fragment.getBinding5().submitButton.setEnabled(true);
                // Null counts as failure, as false does, and the message then comes from the view
                // model's errorMessage rather than from the parameter.
                if (bool != null && bool) {
                    fragment.getBinding5().successView.setVisibility(0);
                } else {
                    fragment.showError(fragment.getViewModel().errorMessage.getValue());
                }

                return Unit.INSTANCE;
            }
            case 1: {
                String error = (String) param;
                SignUpFragment.Companion companion = SignUpFragment.Companion;

                View errorView = fragment.getBinding5().errorText;
                // getClass() throws NullPointerException when the string is null, before length()
                // is reached.
                error.getClass();
                // Example: "" gives 8 (View.GONE), while "Bad email" gives 0 and shows the view.
                errorView.setVisibility(error.length() > 0 ? prevVisibility : 8);

                // For empty input the text is not replaced, so the hidden view keeps whatever text
                // it had.
                if (error.length() != 0) {
                    fragment.getBinding5().errorText.setText(error);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                String error = (String) param;
                SignUpFragment.Companion companion = SignUpFragment.Companion;

                // A null error does nothing at all, and the button keeps its current state.
                if (error != null) {
                    fragment.getBinding5().submitButton.setEnabled(true);

                    // An empty string is replaced by the R.string.error_undefined text, so
                    // showError never receives "".
                    if (error.length() == 0) {
                        Resources resources = fragment.requireContext().getResources();
                        error = resources.getString(R.string.error_undefined);
                        error.getClass();
                    }

                    fragment.showError(error);
                }

                return Unit.INSTANCE;
            }
            default:
                String param2 = (String) param;
                SignUpFragment.Companion companion = SignUpFragment.Companion;

                // A null link is ignored; otherwise the link opens with the sign-in string as its
                // title and "/connect" as the third argument.
                if (param2 != null) {
                    String string = fragment.requireContext().getString(R.string.all_signin);
                    string.getClass();
                    fragment.getRouter().openLink(param2, string, "/connect");
                }

                return Unit.INSTANCE;
        }
    }
}
