/*
 * Binds the looks_layout views (a title, a tab strip and a list) to typed fields. inflate builds
 * the layout and passes its root to bind, which looks up the three children and wraps them
 * together with the root.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.tabs.TabLayout;
import ua.callelix.intertop.R;

/**
 * Views of looks_layout.xml: the looks of the product card, one tab per look.
 */
public final class LooksLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final AppCompatTextView title;
    @NonNull
    public final TabLayout tabs;
    @NonNull
    public final RecyclerView recycler;

    public LooksLayoutBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView title, @NonNull TabLayout tabs, @NonNull RecyclerView recycler) {
        this.rootView = rootView;
        this.title = title;
        this.tabs = tabs;
        this.recycler = recycler;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LooksLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the returned view is the layout's own root, which bind then
        // casts; attaching, when asked, is done by hand and needs a non-null parent.
        View root = inflater.inflate(R.layout.looks_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each required child by id; a missing one fails with its resource name.
     */
    @NonNull
    public static LooksLayoutBinding bind(@NonNull View rootView) {
        // Arguments are evaluated left to right, so title is looked up first and the first missing
        // child in that order is the one reported; the root must be a LinearLayout.
        return new LooksLayoutBinding(
                (LinearLayout) rootView,
                RequiredViews.find(R.id.title, rootView),
                RequiredViews.find(R.id.tabs, rootView),
                RequiredViews.find(R.id.recycler, rootView));
    }
}
