/*
 * Binds the views of a product preview card to typed fields. bind looks up each required child
 * under the given root by id, and only when all ten are found does it build the binding around the
 * root, which getRoot then returns. The lookups run in a fixed order, title first and discount
 * last, and stop at the first view that is absent. There is no inflate method here, so the caller
 * must already hold an inflated card whose root is a ConstraintLayout.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ua.callelix.intertop.R;

/**
 * A product preview card of the inbox (layout card_product_horizontal): the message's texts over a
 * container with one product's image, brand, prices, rating and discount.
 */
public final class PreviewBinding implements ViewBinding {
    @NonNull
    public final AppCompatTextView brand;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final AppCompatTextView description;
    @NonNull
    public final AppCompatTextView discount;
    @NonNull
    public final AppCompatImageView image;
    @NonNull
    public final AppCompatTextView oldPrice;
    @NonNull
    public final AppCompatTextView price;
    @NonNull
    public final AppCompatTextView rating;
    /**
     * The view the binding was built on; getRoot hands it out so callers can attach or show the
     * whole card.
     */
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final AppCompatTextView subtitle;
    @NonNull
    public final AppCompatTextView title;

    /**
     * Stores each view as given, with no check of its own; bind is the path that finds them and
     * passes the root first.
     */
    public PreviewBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView title, @NonNull AppCompatTextView subtitle, @NonNull AppCompatTextView description, @NonNull ConstraintLayout container, @NonNull AppCompatImageView image, @NonNull AppCompatTextView brand, @NonNull AppCompatTextView price, @NonNull AppCompatTextView oldPrice, @NonNull AppCompatTextView rating, @NonNull AppCompatTextView discount) {
        this.rootView = rootView;
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
        this.container = container;
        this.image = image;
        this.brand = brand;
        this.price = price;
        this.oldPrice = oldPrice;
        this.rating = rating;
        this.discount = discount;
    }

    @NonNull
    public static PreviewBinding bind(@NonNull View view) {
        // i is reassigned before each lookup, so when a check fails it still holds the id of the
        // view that was missing, and the failure message below reads it.
        int i = R.id.title;
        // Each found view is cast to its field's widget type, so a child with the right id but
        // another class throws ClassCastException instead of reaching the missing-view branch.
        AppCompatTextView title = (AppCompatTextView) ViewFinder.findChildViewById(i, view);
        if (title != null) {
            i = R.id.subtitle;
            AppCompatTextView subtitle = (AppCompatTextView) ViewFinder.findChildViewById(i, view);
            if (subtitle != null) {
                i = R.id.description;
                AppCompatTextView description = (AppCompatTextView) ViewFinder.findChildViewById(i, view);
                if (description != null) {
                    i = R.id.container;
                    // The product fields that follow are looked up from the root view as well, not
                    // from container.
                    ConstraintLayout container = (ConstraintLayout) ViewFinder.findChildViewById(i, view);
                    if (container != null) {
                        i = R.id.image;
                        AppCompatImageView image = (AppCompatImageView) ViewFinder.findChildViewById(i, view);
                        if (image != null) {
                            i = R.id.brand;
                            AppCompatTextView brand = (AppCompatTextView) ViewFinder.findChildViewById(i, view);
                            if (brand != null) {
                                i = R.id.price;
                                AppCompatTextView price = (AppCompatTextView) ViewFinder.findChildViewById(i, view);
                                if (price != null) {
                                    i = R.id.oldPrice;
                                    AppCompatTextView oldPrice = (AppCompatTextView) ViewFinder.findChildViewById(i, view);
                                    if (oldPrice != null) {
                                        i = R.id.rating;
                                        AppCompatTextView rating = (AppCompatTextView) ViewFinder.findChildViewById(i, view);
                                        if (rating != null) {
                                            i = R.id.discount;
                                            AppCompatTextView discount = (AppCompatTextView) ViewFinder.findChildViewById(i, view);
                                            if (discount != null) {
                                                // Reached only when all ten lookups returned
                                                // non-null; the root itself is cast here, so a root
                                                // of another class throws even though every child
                                                // was found.
                                                return new PreviewBinding((ConstraintLayout) view, title, subtitle, description, container, image, brand, price, oldPrice, rating, discount);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached on the first miss only; getResourceName turns the numeric id back into its name,
        // so a missing price gives a message ending in the resource name of R.id.price.
        ErrorLogger.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returns the same root that bind received.
        return rootView;
    }
}
