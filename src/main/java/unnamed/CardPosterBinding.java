/*
 * Binds a poster card's ConstraintLayout root to its image, title, price and subtitle views. bind
 * looks the four children up in that order and stops at the first one missing. It then passes that
 * view's resource name to ErrorLogger.fail, and if that call returns, bind returns null.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ua.callelix.intertop.R;

/** A poster card of the inbox (layout card_poster): image, title, price line and subtitle. */
public final class CardPosterBinding implements ViewBinding {
    @NonNull
    public final AppCompatImageView image;
    @NonNull
    public final AppCompatTextView price;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final AppCompatTextView subtitle;
    @NonNull
    public final AppCompatTextView title;

    public CardPosterBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView image, @NonNull AppCompatTextView title, @NonNull AppCompatTextView price, @NonNull AppCompatTextView subtitle) {
        this.rootView = rootView;
        this.image = image;
        this.title = title;
        this.price = price;
        this.subtitle = subtitle;
    }

    @NonNull
    public static CardPosterBinding bind(@NonNull View view) {
        // i always holds the id being looked up, so a failed lookup reports exactly that view,
        // e.g. a missing price reports R.id.price's resource name.
        int i = R.id.image;
        AppCompatImageView image = (AppCompatImageView) ViewFinder.findChildViewById(i, view);
        if (image != null) {
            i = R.id.title;
            AppCompatTextView title = (AppCompatTextView) ViewFinder.findChildViewById(i, view);
            if (title != null) {
                i = R.id.price;
                AppCompatTextView price = (AppCompatTextView) ViewFinder.findChildViewById(i, view);
                if (price != null) {
                    i = R.id.subtitle;
                    AppCompatTextView subtitle = (AppCompatTextView) ViewFinder.findChildViewById(i, view);
                    if (subtitle != null) {
                        // The cast needs the layout root to be a ConstraintLayout.
                        return new CardPosterBinding((ConstraintLayout) view, image, title, price, subtitle);
                    }
                }
            }
        }
        // Reached only when one of the four children is missing.
        ErrorLogger.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }

    @NonNull
    @Override
    public View getRoot() {
        // The same ConstraintLayout given to the constructor, typed as View for ViewBinding.
        return rootView;
    }
}
