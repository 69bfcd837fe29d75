package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import ua.callelix.intertop.R;

/**
 * Views of flow_part_item, one block of the home feed (FlowPartAdapter).
 */
public final class FlowPartItemBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;
    @NonNull
    public final AppCompatTextView titleView;

    public FlowPartItemBinding(@NonNull FrameLayout root, @NonNull AppCompatTextView titleView) {
        this.root = root;
        this.titleView = titleView;
    }

    @NonNull
    public static FlowPartItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FlowPartItemBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.flow_part_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static FlowPartItemBinding bind(@NonNull View view) {
        int i = R.id.titleView;
        AppCompatTextView titleView = (AppCompatTextView) ViewFinder.findChildViewById(i, view);
        if (titleView != null) {
            return new FlowPartItemBinding((FrameLayout) view, titleView);
        }
        ErrorLogger.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
