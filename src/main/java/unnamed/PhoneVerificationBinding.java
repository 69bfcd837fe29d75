/*
 * Holds the nine views of the phone_verification layout as typed fields, so the screen reaches
 * them without lookups. inflate builds the layout and hands its root to bind. bind finds each
 * child by id through RequiredViews.find, casts the root to LinearLayout and passes all of them to
 * the constructor. getRoot returns that root for the screen to show.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import ua.callelix.intertop.R;
import ua.callelix.intertop.ui.views.input.label.DefaultTextField;
import ua.callelix.intertop.ui.views.input.label.PhoneTextField;

/**
 * The views of phone_verification: the phone step (the phone and its error), the code step (the
 * code, its error and the countdown until the code can be asked again).
 */
public final class PhoneVerificationBinding implements ViewBinding {
    /**
     * Every field is final and set once by the constructor, so a binding always refers to one
     * inflated layout.
     */
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final LinearLayout phoneGroup;
    @NonNull
    public final PhoneTextField phoneInput;
    @NonNull
    public final AppCompatTextView phoneInputLayout;
    @NonNull
    public final LinearLayout codeGroup;
    @NonNull
    public final DefaultTextField codeInput;
    @NonNull
    public final AppCompatTextView codeInputLayout;
    @NonNull
    public final LinearLayout timerText;
    @NonNull
    public final AppCompatTextView timer;

    public PhoneVerificationBinding(@NonNull LinearLayout root, @NonNull LinearLayout phoneGroup, @NonNull PhoneTextField phoneInput,
                                    @NonNull AppCompatTextView phoneInputLayout, @NonNull LinearLayout codeGroup, @NonNull DefaultTextField codeInput,
                                    @NonNull AppCompatTextView codeInputLayout, @NonNull LinearLayout timerText, @NonNull AppCompatTextView timer) {
        this.root = root;
        this.phoneGroup = phoneGroup;
        this.phoneInput = phoneInput;
        this.phoneInputLayout = phoneInputLayout;
        this.codeGroup = codeGroup;
        this.codeInput = codeInput;
        this.codeInputLayout = codeInputLayout;
        this.timerText = timerText;
        this.timer = timer;
    }

    @NonNull
    public static PhoneVerificationBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the layout's root is not attached, and its
        // layout_ attributes do not apply until a parent adds it.
        return bind(inflater.inflate(R.layout.phone_verification, null, false));
    }

    @NonNull
    public static PhoneVerificationBinding bind(@NonNull View view) {
        // A view whose root is not a LinearLayout throws ClassCastException here.
        return new PhoneVerificationBinding((LinearLayout) view,
                RequiredViews.find(R.id.phoneGroup, view),
                RequiredViews.find(R.id.phoneInput, view),
                RequiredViews.find(R.id.phoneInputLayout, view),
                RequiredViews.find(R.id.codeGroup, view),
                RequiredViews.find(R.id.codeInput, view),
                RequiredViews.find(R.id.codeInputLayout, view),
                RequiredViews.find(R.id.timerText, view),
                RequiredViews.find(R.id.timer, view));
    }

    @NonNull
    @Override
    public View getRoot() {
        // The same root that bind received.
        return root;
    }
}
