/*
 * Holds the store list screen's views as typed fields so the fragment need not look them up again.
 * inflate creates the layout and passes its root to bind, which looks up each child by id and
 * builds the binding. The root is the pull-to-refresh layout, so it serves as both the swipe field
 * and the view that getRoot returns.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import ua.callelix.intertop.R;

/**
 * The views of fragment_store_list: the header with the category's title, thumbnail, picture and
 * plain image, its close button, under a pull-to-refresh.
 */
public final class FragmentStoreListBinding implements ViewBinding {
    @NonNull
    public final SwipeRefreshLayout swipe;
    @NonNull
    public final View header;
    @NonNull
    public final AppCompatTextView inputCat;
    @NonNull
    public final AppCompatImageView inputCatThumb;
    @NonNull
    public final AppCompatImageView inputCatPic;
    @NonNull
    public final AppCompatImageView inputCatImage;
    @NonNull
    public final AppCompatImageView ivClear;

    /**
     * Only stores the views; bind is the usual way to obtain them already found and cast.
     */
    public FragmentStoreListBinding(@NonNull SwipeRefreshLayout swipe, @NonNull View header, @NonNull AppCompatTextView inputCat, @NonNull AppCompatImageView inputCatThumb, @NonNull AppCompatImageView inputCatPic, @NonNull AppCompatImageView inputCatImage, @NonNull AppCompatImageView ivClear) {
        this.swipe = swipe;
        this.header = header;
        this.inputCat = inputCat;
        this.inputCatThumb = inputCatThumb;
        this.inputCatPic = inputCatPic;
        this.inputCatImage = inputCatImage;
        this.ivClear = ivClear;
    }

    @NonNull
    public static FragmentStoreListBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root gets no layout params from a container and is not attached, so
        // the caller adds it where needed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentStoreListBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false and adding the view afterwards lets parent supply layout params while bind
        // still receives the layout's own root rather than parent.
        View view = inflater.inflate(R.layout.fragment_store_list, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Finds each view by its id under [view]; a missing one stops binding.
     */
    @NonNull
    public static FragmentStoreListBinding bind(@NonNull View view) {
        View header = RequiredViews.find(R.id.header, view);
        AppCompatTextView inputCat = RequiredViews.find(R.id.inputCat, view);
        AppCompatImageView inputCatThumb = RequiredViews.find(R.id.inputCatThumb, view);
        AppCompatImageView inputCatPic = RequiredViews.find(R.id.inputCatPic, view);
        AppCompatImageView inputCatImage = RequiredViews.find(R.id.inputCatImage, view);
        AppCompatImageView ivClear = RequiredViews.find(R.id.ivClear, view);
        // The cast requires the view given to bind to be the layout's root SwipeRefreshLayout; any
        // other view throws ClassCastException here.
        return new FragmentStoreListBinding((SwipeRefreshLayout) view, header, inputCat, inputCatThumb, inputCatPic, inputCatImage, ivClear);
    }

    @NonNull
    @Override
    public View getRoot() {
        return swipe;
    }
}
