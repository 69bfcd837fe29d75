/*
 * Wraps the inflated onboarding_categories layout and exposes its root, the container the category
 * checkboxes go into, and the done and skip buttons. Each inflate overload ends in the
 * three-argument one, which inflates the layout and hands the root to bind. bind looks up the
 * three children in turn and builds the binding only when all are found; otherwise it reports the
 * first missing id through ErrorLogger.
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
 * View binding of onboarding_categories: the category checkboxes' container, done (primary) and skip
 * (secondary).
 */
public final class OnboardingCategoriesBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout optionsContainer;

    @NonNull
    public final AppCompatButton primaryButton;

    @NonNull
    public final AppCompatButton secondaryButton;

    /**
     * Stores the views as given without checking them; bind is the path that makes sure each one
     * exists.
     */
    public OnboardingCategoriesBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout optionsContainer, @NonNull AppCompatButton primaryButton, @NonNull AppCompatButton secondaryButton) {
        this.rootView = rootView;
        this.optionsContainer = optionsContainer;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static OnboardingCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OnboardingCategoriesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    @NonNull
    public static OnboardingCategoriesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attach false so the root gets layout params from it while
        // inflate still returns the root rather than the parent. When attachToParent is true the
        // root is then added by hand, so that case needs a non-null parent.
        View root = inflater.inflate(R.layout.onboarding_categories, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OnboardingCategoriesBinding bind(@NonNull View rootView) {
        // id names the view being looked up, so the failure message names the first missing one.
        int id;
        missingId: {
            id = R.id.optionsContainer;
            LinearLayout optionsContainer = ViewFinder.findChildViewById(id, rootView);
            if (optionsContainer == null) {
                break missingId;
            }
            id = R.id.primaryButton;
            AppCompatButton primaryButton = ViewFinder.findChildViewById(id, rootView);
            if (primaryButton == null) {
                break missingId;
            }
            id = R.id.secondaryButton;
            AppCompatButton secondaryButton = ViewFinder.findChildViewById(id, rootView);
            if (secondaryButton == null) {
                break missingId;
            }
            // The cast needs the layout's top element to be a LinearLayout; any other root type
            // fails here, after all three children were found.
            return new OnboardingCategoriesBinding((LinearLayout) rootView, optionsContainer, primaryButton, secondaryButton);
        }
        ErrorLogger.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }
}
