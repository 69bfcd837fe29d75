/*
 * Holds the views of the fragment_challenge layout: a ConstraintLayout root with a nested toolbar
 * layout, an action image, a gift image and several text views, all passed in and kept as final
 * fields.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of fragment_challenge; ChallengeFragment.Binder looks them up.
 */
public final class FragmentChallengeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final AppCompatImageView actionButton;
    @NonNull
    public final AppCompatTextView description;
    @NonNull
    public final AppCompatImageView imageGift;
    @NonNull
    public final AppCompatTextView serviceAction;
    @NonNull
    public final AppCompatTextView subtitle;
    @NonNull
    public final AppCompatTextView successDescription;
    @NonNull
    public final AppCompatTextView successLabel;
    @NonNull
    public final AppCompatTextView title;
    /**
     * A second ConstraintLayout nested inside root; getRoot does not return it.
     */
    @NonNull
    public final ConstraintLayout toolbarLayout;

    /**
     * Takes every view already looked up and stores it unchecked; with no inflate or bind method
     * here, the caller must supply views from the same inflated layout.
     */
    public FragmentChallengeBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView actionButton, @NonNull AppCompatTextView description, @NonNull AppCompatImageView imageGift, @NonNull AppCompatTextView serviceAction, @NonNull AppCompatTextView subtitle, @NonNull AppCompatTextView successDescription, @NonNull AppCompatTextView successLabel, @NonNull AppCompatTextView title, @NonNull ConstraintLayout toolbarLayout) {
        this.root = root;
        this.actionButton = actionButton;
        this.description = description;
        this.imageGift = imageGift;
        this.serviceAction = serviceAction;
        this.subtitle = subtitle;
        this.successDescription = successDescription;
        this.successLabel = successLabel;
        this.title = title;
        this.toolbarLayout = toolbarLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returns root widened to View, as the ViewBinding interface declares.
        return root;
    }
}
