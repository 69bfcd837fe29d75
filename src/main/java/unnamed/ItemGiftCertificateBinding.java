/*
 * Binds item_gift_certificate, whose ConstraintLayout root holds number, balance and date text
 * views. inflate makes the view unattached, adds it to viewGroup when asked, and hands it to bind.
 * bind looks up the three children in order and returns a binding only when all are present;
 * otherwise the first missing id goes to ErrorLogger.fail.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ua.callelix.intertop.R;

/**
 * Views of item_gift_certificate, one gift certificate of the list.
 */
public final class ItemGiftCertificateBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final AppCompatTextView numberText;
    @NonNull
    public final AppCompatTextView balanceText;
    @NonNull
    public final AppCompatTextView dateText;

    public ItemGiftCertificateBinding(@NonNull ConstraintLayout root, @NonNull AppCompatTextView numberText, @NonNull AppCompatTextView balanceText, @NonNull AppCompatTextView dateText) {
        this.root = root;
        this.numberText = numberText;
        this.balanceText = balanceText;
        this.dateText = dateText;
    }

    @NonNull
    public static ItemGiftCertificateBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // viewGroup is used for layout params only; the attach step is done separately below.
        View inflate = layoutInflater.inflate(R.layout.item_gift_certificate, viewGroup, false);
        if (attachToParent) {
            // Requires a non-null viewGroup when attachToParent is true.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ItemGiftCertificateBinding bind(@NonNull View view) {
        // i holds the current lookup's id. If numberText exists but balanceText does not, i is
        // R.id.balanceText at the failure and dateText is never searched.
        int i = R.id.numberText;
        AppCompatTextView numberText = (AppCompatTextView) ViewFinder.findChildViewById(i, view);
        if (numberText != null) {
            i = R.id.balanceText;
            AppCompatTextView balanceText = (AppCompatTextView) ViewFinder.findChildViewById(i, view);
            if (balanceText != null) {
                i = R.id.dateText;
                AppCompatTextView dateText = (AppCompatTextView) ViewFinder.findChildViewById(i, view);
                if (dateText != null) {
                    // Casting needs the layout's root to be a ConstraintLayout.
                    return new ItemGiftCertificateBinding((ConstraintLayout) view, numberText, balanceText, dateText);
                }
            }
        }
        // getResourceName turns the id left in i into its full name for the message.
        ErrorLogger.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        // Reached only if ErrorLogger.fail does not throw, handing null back.
        return null;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
