/*
 * Wraps one inflation of the fragment_push layout: its root LinearLayout, the picture, the frame
 * around the allow button and both buttons. The inflate overloads create the view tree and pass it
 * to bind. bind looks each child up by id through ViewFinder and builds the binding only if all
 * four are found. If one is missing, ErrorLogger.fail gets the resource name of the first view not
 * found, in the lookup order image, layout, actionButton, button.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ua.callelix.intertop.R;

/**
 * View binding of fragment_push: the picture, the animated frame of the allow button, and "not now".
 */
public final class FragmentPushBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView image;

    @NonNull
    public final FrameLayout layout;

    @NonNull
    public final AppCompatButton actionButton;

    @NonNull
    public final AppCompatButton button;

    public FragmentPushBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView image, @NonNull FrameLayout layout, @NonNull AppCompatButton actionButton, @NonNull AppCompatButton button) {
        this.rootView = rootView;
        this.image = image;
        this.layout = layout;
        this.actionButton = actionButton;
        this.button = button;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflater has no container to build layout params from, so the root
     * element's layout_ attributes are dropped and the view is left unattached.
     */
    @NonNull
    public static FragmentPushBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPushBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    @NonNull
    public static FragmentPushBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build the root's layout params
        // from it, while attaching is done by hand below. parent must be non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_push, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPushBinding bind(@NonNull View rootView) {
        // id names the view being looked up, so the failure message names the first missing one.
        int id;
        // Example: image is found but layout is missing. id stays at R.id.layout, the break skips
        // the later lookups, and the failure message ends with id/layout.
        missingId: {
            id = R.id.image;
            AppCompatImageView image = ViewFinder.findChildViewById(id, rootView);
            if (image == null) {
                break missingId;
            }
            id = R.id.layout;
            FrameLayout layout = ViewFinder.findChildViewById(id, rootView);
            if (layout == null) {
                break missingId;
            }
            id = R.id.actionButton;
            AppCompatButton actionButton = ViewFinder.findChildViewById(id, rootView);
            if (actionButton == null) {
                break missingId;
            }
            id = R.id.button;
            AppCompatButton button = ViewFinder.findChildViewById(id, rootView);
            if (button == null) {
                break missingId;
            }
            // Throws ClassCastException if the layout's root element is not a LinearLayout.
            return new FragmentPushBinding((LinearLayout) rootView, image, layout, actionButton, button);
        }
        ErrorLogger.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }
}
