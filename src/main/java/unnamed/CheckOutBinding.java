/*
 * Holds the checkout activity's views: the root frame and the fragment_main frame that the
 * checkout steps are placed in. Both inflate overloads go through bind, which builds the binding
 * only when fragment_main is found under the root.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import ua.callelix.intertop.R;

/**
 * View binding of activity_checkout: the checkout activity: the container of its steps.
 */
public final class CheckOutBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final FrameLayout fragmentMain;

    public CheckOutBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout fragmentMain) {
        this.rootView = rootView;
        this.fragmentMain = fragmentMain;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CheckOutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CheckOutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached so the returned view is its own root, and it is added
        // by hand when asked, which means bind gets the layout root on both paths.
        View root = inflater.inflate(R.layout.activity_checkout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CheckOutBinding bind(@NonNull View rootView) {
        // id names the view being looked up, so the failure message names the first missing one.
        int id;
        missingId: {
            id = R.id.fragment_main;
            FrameLayout fragmentMain = ViewFinder.findChildViewById(id, rootView);
            if (fragmentMain == null) {
                break missingId;
            }
            // The cast needs the layout's top view to be a FrameLayout.
            return new CheckOutBinding((FrameLayout) rootView, fragmentMain);
        }
        ErrorLogger.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }
}
