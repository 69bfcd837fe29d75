package unnamed;

import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;

/**
 * Lookup used by the binding classes of the custom views.
 */
public final class RequiredViews {
    private RequiredViews() {
    }

    /**
     * The child of rootView with this id; a layout without it fails with the id's resource name.
     */
    @NonNull
    public static <T extends View> T find(@IdRes int id, @NonNull View rootView) {
        T view = ViewFinder.findChildViewById(id, rootView);
        if (view == null) {
            ErrorLogger.fail("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
