/*
 * Holds the two category link text views in final fields set once by the constructor, so a binding
 * keeps the same views for its whole life.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Views of view_product_similar_categories.xml (SimilarCategoriesLayout looks them up itself).
 */
public final class SimilarCategoriesBinding {
    @NonNull
    public final AppCompatTextView productPageCategoriesLinkText;
    @NonNull
    public final AppCompatTextView productPageSubCategoriesLinkText;

    /**
     * The views are stored as given, with no check of the non-null marks.
     */
    public SimilarCategoriesBinding(@NonNull AppCompatTextView productPageCategoriesLinkText, @NonNull AppCompatTextView productPageSubCategoriesLinkText) {
        this.productPageCategoriesLinkText = productPageCategoriesLinkText;
        this.productPageSubCategoriesLinkText = productPageSubCategoriesLinkText;
    }
}
