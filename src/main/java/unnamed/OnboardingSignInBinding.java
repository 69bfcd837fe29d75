/*
 * Wraps the inflated onboarding_sign_in layout, exposing its LinearLayout root and its single
 * chip. The shorter inflate overloads default parent to null and attachToParent to false. The full
 * overload inflates the layout and hands the root to bind, which resolves the chip and either
 * builds the binding or reports the missing id through ErrorLogger.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import com.google.android.material.chip.Chip;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ua.callelix.intertop.R;

/**
 * View binding of onboarding_sign_in: the chip that opens sign-in.
 */
public final class OnboardingSignInBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Chip chips;

    public OnboardingSignInBinding(@NonNull LinearLayout rootView, @NonNull Chip chips) {
        this.rootView = rootView;
        this.chips = chips;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static OnboardingSignInBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OnboardingSignInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    @NonNull
    public static OnboardingSignInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true the root is added to parent by hand, so that case needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.onboarding_sign_in, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OnboardingSignInBinding bind(@NonNull View rootView) {
        // id names the view being looked up, so the failure message names the first missing one.
        int id;
        missingId: {
            // With only one lookup, the id reported on failure can only be R.id.chips.
            id = R.id.chips;
            Chip chips = ViewFinder.findChildViewById(id, rootView);
            if (chips == null) {
                break missingId;
            }
            // The root view is cast, so the layout's top element has to be a LinearLayout.
            return new OnboardingSignInBinding((LinearLayout) rootView, chips);
        }
        ErrorLogger.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }
}
