/*
 * Binds the fragment_bonus_card layout from a root the caller has inflated. bind finds the card
 * container, the number text and the barcode image in turn and keeps them with the root. A missing
 * view ends the chain and the name of its id is reported.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ua.callelix.intertop.R;

/**
 * Views of fragment_bonus_card: the card (a tap closes it) with its number and barcode.
 */
public final class FragmentBonusCardBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final AppCompatTextView cardNumberText;
    @NonNull
    public final AppCompatImageView barcodeImage;

    public FragmentBonusCardBinding(@NonNull FrameLayout root, @NonNull ConstraintLayout container, @NonNull AppCompatTextView cardNumberText, @NonNull AppCompatImageView barcodeImage) {
        this.root = root;
        this.container = container;
        this.cardNumberText = cardNumberText;
        this.barcodeImage = barcodeImage;
    }

    @NonNull
    public static FragmentBonusCardBinding bind(@NonNull View view) {
        // i tracks the current lookup, so the report below names whichever of the three views was
        // absent.
        int i = R.id.container;
        ConstraintLayout container = (ConstraintLayout) ViewFinder.findChildViewById(i, view);
        if (container != null) {
            i = R.id.cardNumberText;
            AppCompatTextView cardNumberText = (AppCompatTextView) ViewFinder.findChildViewById(i, view);
            if (cardNumberText != null) {
                i = R.id.barcodeImage;
                AppCompatImageView barcodeImage = (AppCompatImageView) ViewFinder.findChildViewById(i, view);
                if (barcodeImage != null) {
                    // The root is cast to FrameLayout, so the layout's top view must be one; the
                    // container is a ConstraintLayout inside it.
                    return new FragmentBonusCardBinding((FrameLayout) view, container, cardNumberText, barcodeImage);
                }
            }
        }
        // For example, a layout lacking barcodeImage reports the resource name of
        // R.id.barcodeImage.
        ErrorLogger.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
