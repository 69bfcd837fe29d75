/*
 * Holds direct references to the views of a list screen whose root is a LinearLayout. Callers
 * reach the title, subtitle, icon, logo, action button and RecyclerView without looking them up
 * again, and getRoot returns that root for attaching to a parent.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import androidx.viewbinding.ViewBinding;

public final class ListScreenBinding implements ViewBinding {
    @NonNull
    public final AppCompatButton actionButton;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final AppCompatImageView iconView;
    @NonNull
    public final ImageView logoImage;
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final AppCompatTextView subtitleText;
    @NonNull
    public final AppCompatTextView titleText;

    /**
     * The argument order differs from the field order: the second argument becomes contentLayout
     * and the sixth becomes container. Swapping the two ConstraintLayouts still compiles but wires
     * the wrong views.
     */
    public ListScreenBinding(@NonNull LinearLayout linearLayout, @NonNull ConstraintLayout constraintLayout, @NonNull AppCompatButton appCompatButton, @NonNull AppCompatImageView appCompatImageView, @NonNull ImageView imageView, @NonNull ConstraintLayout constraintLayout2, @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView appCompatTextView, @NonNull AppCompatTextView appCompatTextView2) {
        this.rootView = linearLayout;
        this.contentLayout = constraintLayout;
        this.actionButton = appCompatButton;
        this.iconView = appCompatImageView;
        this.logoImage = imageView;
        this.container = constraintLayout2;
        this.recyclerView = recyclerView;
        this.titleText = appCompatTextView;
        this.subtitleText = appCompatTextView2;
    }

    @NonNull
    @Override
    public View getRoot() {
        // This is always the LinearLayout passed first to the constructor.
        return rootView;
    }
}
