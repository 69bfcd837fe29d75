package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import ua.callelix.intertop.R;

/**
 * Views of the header bar (view_header.xml, a merge layout inflated into IntertopHeaderView).
 */
public final class HeaderBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final AppCompatImageView leftIcon;
    @NonNull
    public final AppCompatTextView title;
    @NonNull
    public final AppCompatImageView rightIcon;

    public HeaderBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView leftIcon, @NonNull AppCompatImageView rightIcon, @NonNull AppCompatTextView title) {
        this.rootView = rootView;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.title = title;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * The layout's root is a merge tag, so its views are added to parent, which becomes the root.
     */
    @NonNull
    public static HeaderBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        inflater.inflate(R.layout.view_header, parent);
        return bind(parent);
    }

    /**
     * Looks up each required child by id; a missing one fails with its resource name.
     */
    @NonNull
    public static HeaderBinding bind(@NonNull View rootView) {
        return new HeaderBinding(
                (RelativeLayout) rootView,
                RequiredViews.find(R.id.left_icon, rootView),
                RequiredViews.find(R.id.right_icon, rootView),
                RequiredViews.find(R.id.title, rootView));
    }
}
