/*
 * Binds the interests_styles layout: a LinearLayout root and the LinearLayout idChipsGroup within
 * it. Each inflate overload ends in the three-argument one, which inflates unattached, optionally
 * adds the root to parent, and passes it to bind. bind wraps the root and idChipsGroup when the
 * lookup succeeds; when it fails, the resource name of the missing id goes into the message handed
 * to ErrorLogger.fail.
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
 * View binding of interests_styles: the rows of the clothing styles go into idChipsGroup.
 */
public final class InterestsStylesBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout idChipsGroup;

    public InterestsStylesBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout idChipsGroup) {
        this.rootView = rootView;
        this.idChipsGroup = idChipsGroup;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static InterestsStylesBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means no layout params are made for the root, so its layout_ attributes
        // from the XML are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InterestsStylesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    @NonNull
    public static InterestsStylesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps root the layout's own LinearLayout, which is what bind casts.
        View root = inflater.inflate(R.layout.interests_styles, parent, false);
        if (attachToParent) {
            // attachToParent true requires parent to be non-null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InterestsStylesBinding bind(@NonNull View rootView) {
        // id names the view being looked up, so the failure message names the first missing one.
        int id;
        // Breaking out of this labelled block skips the return and falls through to the shared
        // failure call.
        missingId: {
            id = R.id.idChipsGroup;
            LinearLayout idChipsGroup = ViewFinder.findChildViewById(id, rootView);
            if (idChipsGroup == null) {
                break missingId;
            }
            return new InterestsStylesBinding((LinearLayout) rootView, idChipsGroup);
        }
        ErrorLogger.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        // Only reached when ErrorLogger.fail returns normally; null then comes back to the caller.
        return null;
    }
}
