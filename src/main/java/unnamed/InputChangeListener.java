/*
 * Validates the second-name text field on each text change. It shows an error for invalid
 * characters, or for clearing a name that is already stored. Otherwise it records the trimmed text
 * as a pending change, and finally it refreshes the fragment's save button.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import ua.callelix.intertop.R;
import ua.callelix.intertop.ui.views.input.label.DefaultTextField;

public final class InputChangeListener implements Function1 {
    public final DefaultTextField textField;
    public final UserEditFragment fragment;
    public final ProfileEntity state;

    public InputChangeListener(DefaultTextField textField, UserEditFragment fragment, ProfileEntity state) {
        this.textField = textField;
        this.fragment = fragment;
        this.state = state;
    }

    @Override
    public final Object invoke(Object value) {
        String text = (String) value;
        DefaultTextField field = this.textField;
        // An empty string never counts as invalid here; emptiness is handled by the next branch.
        if (ParamUtils.hasInvalidChars(text) && text.length() > 0) {
            field.setErrorWithMessage(this.fragment.getString(R.string.error_only_letters));
        } else if (this.state.secondName != null && text.length() == 0) {
            field.setErrorWithMessage(this.fragment.getString(R.string.error_only_letters));
        } else {
            field.clearError();
            String secondName = this.state.secondName;
            // Text equal to the stored name leaves nothing pending (null). Otherwise the field
            // text, trimmed, becomes pending.
            if (secondName != null && secondName.equals(field.getText())) {
                this.fragment.pendingFilters.secondName = null;
            } else {
                this.fragment.pendingFilters.secondName = StringsKt.trim((CharSequence) field.getText()).toString();
            }
        }
        // This runs on every branch. On an error, pendingFilters keeps whatever value it held
        // before.
        this.fragment.updateSaveButton();
        return Unit.INSTANCE;
    }
}
