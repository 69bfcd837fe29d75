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
 * Root of excluded_group.xml, the block of items left out of a pre-order.
 */
public final class ExcludedGroupBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    public ExcludedGroupBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ExcludedGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.excluded_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each required child by id; a missing one fails with its resource name.
     */
    @NonNull
    public static ExcludedGroupBinding bind(@NonNull View rootView) {
        return new ExcludedGroupBinding(
                (LinearLayout) rootView);
    }
}
