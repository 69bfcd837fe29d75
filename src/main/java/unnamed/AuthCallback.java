/*
 * Adapts a PasswordFragment to a one-argument string callback whose branch is chosen by type: type
 * 0 shows an error, and any other type refreshes the submit state.
 */
package unnamed;

import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ua.callelix.intertop.R;
import ua.callelix.intertop.ui.auth.PasswordFragment;

public final class AuthCallback implements Function1 {
  public final int type;
  public final PasswordFragment fragment;

  public AuthCallback(PasswordFragment fragment, int type) {
    this.type = type;
    this.fragment = fragment;
  }

  public final Object invoke(Object p1) {
    int type = this.type;
    PasswordFragment passwordFragment = this.fragment;
    String message = (String) p1;
    switch (type) {
      case 0:
        PasswordFragment.Companion companion = PasswordFragment.Companion;
        // A null message does nothing; otherwise the button is re-enabled and the error view is
        // expanded with the text.
        if (message != null) {
          passwordFragment.getBinding().submitButton.setEnabled(true);
          TextView textView = passwordFragment.getBinding().tvError;
          // An empty message is replaced by the default password error string.
          if (message.length() == 0) {
            message = passwordFragment.requireContext().getString(R.string.error_password_default);
            message.getClass();
          }
          textView.setText(message);
          ViewUtils2Kt.expandWithDefaults(passwordFragment.getBinding().tvError, 0L, 3);
        }
        return Unit.INSTANCE;
      default:
        PasswordFragment.Companion passwordCompanion = PasswordFragment.Companion;
        // Null input throws NullPointerException here, before updateSubmitState runs.
        message.getClass();
        passwordFragment.updateSubmitState();
        return Unit.INSTANCE;
    }
  }
}
