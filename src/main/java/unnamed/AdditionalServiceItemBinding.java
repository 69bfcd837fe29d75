/*
 * Binds item_additional_service, one row of the services list: a FrameLayout root and its label
 * text. inflate builds the view and passes it to bind, which is also the entry point for a view
 * inflated elsewhere.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import ua.callelix.intertop.R;

/**
 * One additional service choice.
 */
public final class AdditionalServiceItemBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final AppCompatTextView labelText;

    public AdditionalServiceItemBinding(@NonNull FrameLayout rootView, @NonNull AppCompatTextView labelText) {
        this.rootView = rootView;
        this.labelText = labelText;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdditionalServiceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // If attachToParent is true and the parent is null, the addView call below is reached with
        // no parent to add to.
        View root = inflater.inflate(R.layout.item_additional_service, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each required child by id; a missing one fails with its resource name.
     */
    @NonNull
    public static AdditionalServiceItemBinding bind(@NonNull View rootView) {
        // The cast expects the layout's root to be a FrameLayout. A view of another type fails
        // with ClassCastException before any lookup runs.
        return new AdditionalServiceItemBinding(
                (FrameLayout) rootView,
                RequiredViews.find(R.id.labelText, rootView));
    }
}
