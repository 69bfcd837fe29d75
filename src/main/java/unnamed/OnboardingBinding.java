/*
 * Ties the onboarding activity's layout to typed fields: the intro video, three nested step
 * bindings and the container of the push-permission screen. Each inflate overload leads to bind.
 * The bind method checks each required child in a fixed order, builds the nested bindings from
 * their roots and constructs the whole binding only when all five are present. Otherwise it
 * reports the resource name of the first view it could not find.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ua.callelix.intertop.R;

/**
 * View binding of activity_onboarding: the intro video, the gender step (sectionB), the categories step
 * (sectionC), the sign-in bar (sectionD) and the container of the push-permission screen.
 */
public final class OnboardingBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final VideoView videoView;

    @NonNull
    public final OnboardingGenderBinding sectionB;

    @NonNull
    public final OnboardingCategoriesBinding sectionC;

    @NonNull
    public final OnboardingSignInBinding sectionD;

    @NonNull
    public final FrameLayout pushContainer;

    public OnboardingBinding(@NonNull FrameLayout rootView, @NonNull VideoView videoView, @NonNull OnboardingGenderBinding sectionB, @NonNull OnboardingCategoriesBinding sectionC, @NonNull OnboardingSignInBinding sectionD, @NonNull FrameLayout pushContainer) {
        this.rootView = rootView;
        this.videoView = videoView;
        this.sectionB = sectionB;
        this.sectionC = sectionC;
        this.sectionD = sectionD;
        this.pushContainer = pushContainer;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static OnboardingBinding inflate(@NonNull LayoutInflater inflater) {
        // Neither shorter overload ever attaches the root; both leave adding it to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OnboardingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    @NonNull
    public static OnboardingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; the root joins it on the next step, and
        // only on request.
        View root = inflater.inflate(R.layout.activity_onboarding, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent dereferences null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OnboardingBinding bind(@NonNull View rootView) {
        // id names the view being looked up, so the failure message names the first missing one.
        int id;
        // Every failed lookup breaks out of this block to the single failure path below, so
        // construction happens only after all five views are found.
        missingId: {
            id = R.id.videoView;
            VideoView videoView = ViewFinder.findChildViewById(id, rootView);
            if (videoView == null) {
                break missingId;
            }
            id = R.id.sectionB;
            View sectionBView = ViewFinder.findChildViewById(id, rootView);
            if (sectionBView == null) {
                break missingId;
            }
            // The nested step binding is built as soon as its root view is found, so its own bind
            // runs before sectionC and sectionD are even looked up.
            OnboardingGenderBinding sectionB = OnboardingGenderBinding.bind(sectionBView);
            id = R.id.sectionC;
            View sectionCView = ViewFinder.findChildViewById(id, rootView);
            if (sectionCView == null) {
                break missingId;
            }
            OnboardingCategoriesBinding sectionC = OnboardingCategoriesBinding.bind(sectionCView);
            id = R.id.sectionD;
            View sectionDView = ViewFinder.findChildViewById(id, rootView);
            if (sectionDView == null) {
                break missingId;
            }
            OnboardingSignInBinding sectionD = OnboardingSignInBinding.bind(sectionDView);
            id = R.id.pushContainer;
            FrameLayout pushContainer = ViewFinder.findChildViewById(id, rootView);
            if (pushContainer == null) {
                break missingId;
            }
            // The cast requires activity_onboarding's top-level view to be a FrameLayout.
            return new OnboardingBinding((FrameLayout) rootView, videoView, sectionB, sectionC, sectionD, pushContainer);
        }
        // Resources.getResourceName turns the numeric id into its package:type/entry form, so the
        // message names the view readably.
        ErrorLogger.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }
}
