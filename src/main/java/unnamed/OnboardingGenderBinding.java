/*
 * Wraps the inflated onboarding_gender layout with its two option buttons and the button that
 * sends the choice. The inflate overloads funnel into the three-argument form, which inflates the
 * layout and hands the root to bind. bind resolves firstOption, secondOption and nextButton in
 * that order and returns a binding only once all three are present; a missing one is reported by
 * resource name through ErrorLogger.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ua.callelix.intertop.R;

/**
 * View binding of onboarding_gender: the two gender options and the button that sends the choice.
 */
public final class OnboardingGenderBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatButton firstOption;

    @NonNull
    public final AppCompatButton secondOption;

    @NonNull
    public final AppCompatButton nextButton;

    public OnboardingGenderBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton firstOption, @NonNull AppCompatButton secondOption, @NonNull AppCompatButton nextButton) {
        this.rootView = rootView;
        this.firstOption = firstOption;
        this.secondOption = secondOption;
        this.nextButton = nextButton;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static OnboardingGenderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OnboardingGenderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    @NonNull
    public static OnboardingGenderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching gives the root the parent's layout params
        // and keeps it as the returned view. With attachToParent true it is added afterwards,
        // which requires a non-null parent.
        View root = inflater.inflate(R.layout.onboarding_gender, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OnboardingGenderBinding bind(@NonNull View rootView) {
        // id names the view being looked up, so the failure message names the first missing one.
        int id;
        // The labelled block is left by break at the first null lookup, which skips the
        // constructor and falls through to the failure report.
        missingId: {
            id = R.id.firstOption;
            AppCompatButton firstOption = ViewFinder.findChildViewById(id, rootView);
            if (firstOption == null) {
                break missingId;
            }
            id = R.id.secondOption;
            AppCompatButton secondOption = ViewFinder.findChildViewById(id, rootView);
            if (secondOption == null) {
                break missingId;
            }
            id = R.id.nextButton;
            AppCompatButton nextButton = ViewFinder.findChildViewById(id, rootView);
            if (nextButton == null) {
                break missingId;
            }
            // The root must be a LinearLayout for this cast to pass.
            return new OnboardingGenderBinding((LinearLayout) rootView, firstOption, secondOption, nextButton);
        }
        ErrorLogger.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }
}
