/*
 * View binding for a swipe-reveal list item. It holds the SwipeRevealLayout root and the text,
 * icon, frame and main views inside it, all supplied to the constructor and fixed afterwards.
 * getRoot hands back the swipe layout, so callers attach or recycle the whole item through that
 * single view.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import ua.callelix.intertop.ui.widget.SwipeRevealLayout;
import androidx.viewbinding.ViewBinding;

public final class SwipeRevealItemBinding implements ViewBinding {
    @NonNull
    public final SwipeRevealLayout rootView;
    @NonNull
    public final AppCompatTextView actionText;
    @NonNull
    public final AppCompatImageView actionIcon;
    @NonNull
    public final AppCompatImageView secondaryIcon;
    @NonNull
    public final View mainView;
    @NonNull
    public final AppCompatImageView extraIcon;
    @NonNull
    public final FrameLayout actionBackground;
    @NonNull
    public final AppCompatTextView badgeIcon;
    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Nothing here looks views up. The caller must pass every child already found in the inflated
     * layout, each non-null as annotated, in this exact parameter order.
     */
    public SwipeRevealItemBinding(@NonNull SwipeRevealLayout rootView, @NonNull AppCompatTextView actionText,
            @NonNull AppCompatImageView actionIcon, @NonNull AppCompatImageView secondaryIcon, @NonNull View mainView,
            @NonNull AppCompatImageView extraIcon, @NonNull FrameLayout actionBackground,
            @NonNull AppCompatTextView badgeIcon, @NonNull AppCompatTextView titleText) {
        this.rootView = rootView;
        this.actionText = actionText;
        this.actionIcon = actionIcon;
        this.secondaryIcon = secondaryIcon;
        this.mainView = mainView;
        this.extraIcon = extraIcon;
        this.actionBackground = actionBackground;
        this.badgeIcon = badgeIcon;
        this.titleText = titleText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
