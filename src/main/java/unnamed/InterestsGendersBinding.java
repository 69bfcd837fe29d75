/*
 * Binds the interests_genders layout: a LinearLayout root and the LinearLayout named container
 * inside it. The two shorter inflate overloads pass their missing arguments on to the
 * three-argument form, which inflates without attaching, adds the root to parent when asked, then
 * calls bind. bind returns a binding only when container is found; otherwise it passes a message
 * naming the missing id to ErrorLogger.fail.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ua.callelix.intertop.R;

/**
 * View binding of interests_genders: the rows of the gender categories go into container.
 */
public final class InterestsGendersBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout container;

    public InterestsGendersBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container) {
        this.rootView = rootView;
        this.container = container;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static InterestsGendersBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, no layout params are generated for the root, so the root's layout_
        // attributes from the XML are dropped.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InterestsGendersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    @NonNull
    public static InterestsGendersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached makes root the layout's LinearLayout, which bind casts below.
        View root = inflater.inflate(R.layout.interests_genders, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InterestsGendersBinding bind(@NonNull View rootView) {
        // id names the view being looked up, so the failure message names the first missing one.
        int id;
        // The labelled block lets a failed lookup break out past the return straight to the error
        // path below.
        missingId: {
            id = R.id.container;
            LinearLayout container = ViewFinder.findChildViewById(id, rootView);
            if (container == null) {
                break missingId;
            }
            return new InterestsGendersBinding((LinearLayout) rootView, container);
        }
        ErrorLogger.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        // Reached only if ErrorLogger.fail returns instead of throwing, in which case the caller
        // gets null.
        return null;
    }
}
