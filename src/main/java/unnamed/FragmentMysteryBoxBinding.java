/*
 * Holds typed references to the root ConstraintLayout of fragment_mystery_box and nine of its
 * descendants. The single inflate overload builds the tree and hands it to bind. bind resolves the
 * nine ids in a fixed order, from the close button to the action text, through nested null checks,
 * and it builds the holder only when all nine are found. A missing view cuts the chain at its
 * level, and the id held at that moment goes into the failure message.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import ua.callelix.intertop.R;

/**
 * Views of fragment_mystery_box: a mystery box promo with its picture, success block, time, description and action.
 */
public final class FragmentMysteryBoxBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final AppCompatImageView closeButton;
    @NonNull
    public final AppCompatImageView boxImage;
    @NonNull
    public final ConstraintLayout successContainer;
    @NonNull
    public final AppCompatTextView successTitleText;
    @NonNull
    public final AppCompatTextView successSubtitleText;
    @NonNull
    public final AppCompatTextView labelText;
    @NonNull
    public final AppCompatTextView timeText;
    @NonNull
    public final AppCompatTextView descriptionText;
    @NonNull
    public final AppCompatTextView actionText;

    public FragmentMysteryBoxBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView closeButton, @NonNull AppCompatImageView boxImage, @NonNull ConstraintLayout successContainer, @NonNull AppCompatTextView successTitleText, @NonNull AppCompatTextView successSubtitleText, @NonNull AppCompatTextView labelText, @NonNull AppCompatTextView timeText, @NonNull AppCompatTextView descriptionText, @NonNull AppCompatTextView actionText) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.boxImage = boxImage;
        this.successContainer = successContainer;
        this.successTitleText = successTitleText;
        this.successSubtitleText = successSubtitleText;
        this.labelText = labelText;
        this.timeText = timeText;
        this.descriptionText = descriptionText;
        this.actionText = actionText;
    }

    @NonNull
    public static FragmentMysteryBoxBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent is given only so the new root gets layout params from it; attaching happens
        // in the next step, and parent must be non-null whenever attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.fragment_mystery_box, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Walks the ids in constructor order, and each lookup runs only if every earlier one
     * succeeded, so a call reports at most one missing view.
     */
    @NonNull
    public static FragmentMysteryBoxBinding bind(@NonNull View view) {
        // i is reassigned before each lookup, so it always names the view being searched when a
        // null stops the chain.
        int i = R.id.closeButton;
        AppCompatImageView closeButton = (AppCompatImageView) ViewFinder.findChildViewById(i, view);
        if (closeButton != null) {
            i = R.id.boxImage;
            AppCompatImageView boxImage = (AppCompatImageView) ViewFinder.findChildViewById(i, view);
            if (boxImage != null) {
                // For example, if closeButton and boxImage are found but successContainer is not,
                // the chain stops here with i equal to R.id.successContainer, and the later six
                // ids are never searched.
                i = R.id.successContainer;
                ConstraintLayout successContainer = (ConstraintLayout) ViewFinder.findChildViewById(i, view);
                if (successContainer != null) {
                    i = R.id.successTitleText;
                    AppCompatTextView successTitleText = (AppCompatTextView) ViewFinder.findChildViewById(i, view);
                    if (successTitleText != null) {
                        i = R.id.successSubtitleText;
                        AppCompatTextView successSubtitleText = (AppCompatTextView) ViewFinder.findChildViewById(i, view);
                        if (successSubtitleText != null) {
                            i = R.id.labelText;
                            AppCompatTextView labelText = (AppCompatTextView) ViewFinder.findChildViewById(i, view);
                            if (labelText != null) {
                                i = R.id.timeText;
                                AppCompatTextView timeText = (AppCompatTextView) ViewFinder.findChildViewById(i, view);
                                if (timeText != null) {
                                    i = R.id.descriptionText;
                                    AppCompatTextView descriptionText = (AppCompatTextView) ViewFinder.findChildViewById(i, view);
                                    if (descriptionText != null) {
                                        i = R.id.actionText;
                                        AppCompatTextView actionText = (AppCompatTextView) ViewFinder.findChildViewById(i, view);
                                        if (actionText != null) {
                                            // Reached only when all nine lookups returned non-null
                                            // views; the root is cast to ConstraintLayout, which
                                            // throws a ClassCastException for any other root type.
                                            return new FragmentMysteryBoxBinding((ConstraintLayout) view, closeButton, boxImage, successContainer, successTitleText, successSubtitleText, labelText, timeText, descriptionText, actionText);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed check falls through to here, and getResourceName turns i into the full
        // resource name of the missing view for the message; if fail returns, null is returned.
        ErrorLogger.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
