/*
 * Gives typed access to the views of the flow_item layout. inflate builds the layout and passes it
 * to bind, which looks up seven child views under the root in a fixed order and keeps them with
 * the root. The first view that is not found stops the lookup and its id is reported. Otherwise
 * all eight references are final and stay fixed for the life of the binding.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import ua.callelix.intertop.R;

/**
 * View binding of flow_item: one payment type with its logo, name and the value it asks for.
 */
public final class FlowItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView brandImageView;

    @NonNull
    public final AppCompatTextView brandNameView;

    @NonNull
    public final AppCompatTextView subtitleView;

    @NonNull
    public final AppCompatImageView checkIcon;

    @NonNull
    public final LinearLayout group;

    @NonNull
    public final AppCompatTextView descriptionView;

    @NonNull
    public final AppCompatTextView valueView;

    /**
     * Stores the references as given; bind is the path that checks they exist before calling it.
     */
    public FlowItemBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView brandImageView, @NonNull AppCompatTextView brandNameView, @NonNull AppCompatTextView subtitleView, @NonNull AppCompatImageView checkIcon, @NonNull LinearLayout group, @NonNull AppCompatTextView descriptionView, @NonNull AppCompatTextView valueView) {
        this.rootView = rootView;
        this.brandImageView = brandImageView;
        this.brandNameView = brandNameView;
        this.subtitleView = subtitleView;
        this.checkIcon = checkIcon;
        this.group = group;
        this.descriptionView = descriptionView;
        this.valueView = valueView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FlowItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from one, so the caller sets them when it
        // adds the view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FlowItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false lets the parent supply layout params without adding
        // the view. The add happens below only when requested, so bind always receives the
        // inflated root itself.
        View root = inflater.inflate(R.layout.flow_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FlowItemBinding bind(@NonNull View rootView) {
        // id names the view being looked up, so the failure message names the first missing one.
        int id;
        missingId: {
            id = R.id.brandImageView;
            AppCompatImageView brandImageView = ViewFinder.findChildViewById(id, rootView);
            if (brandImageView == null) {
                break missingId;
            }
            id = R.id.brandNameView;
            AppCompatTextView brandNameView = ViewFinder.findChildViewById(id, rootView);
            if (brandNameView == null) {
                break missingId;
            }
            id = R.id.subtitleView;
            AppCompatTextView subtitleView = ViewFinder.findChildViewById(id, rootView);
            if (subtitleView == null) {
                break missingId;
            }
            id = R.id.checkIcon;
            AppCompatImageView checkIcon = ViewFinder.findChildViewById(id, rootView);
            if (checkIcon == null) {
                break missingId;
            }
            id = R.id.group;
            LinearLayout group = ViewFinder.findChildViewById(id, rootView);
            if (group == null) {
                break missingId;
            }
            id = R.id.descriptionView;
            AppCompatTextView descriptionView = ViewFinder.findChildViewById(id, rootView);
            if (descriptionView == null) {
                break missingId;
            }
            id = R.id.valueView;
            AppCompatTextView valueView = ViewFinder.findChildViewById(id, rootView);
            if (valueView == null) {
                break missingId;
            }
            // Reached only when all seven lookups succeed; the cast needs the layout's root to be
            // a LinearLayout.
            return new FlowItemBinding((LinearLayout) rootView, brandImageView, brandNameView, subtitleView, checkIcon, group, descriptionView, valueView);
        }
        // For example, a layout without valueView gets through six lookups and then reports the
        // resource name of R.id.valueView.
        ErrorLogger.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }
}
