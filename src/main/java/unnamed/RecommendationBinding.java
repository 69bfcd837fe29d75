/*
 * Holds the title and list views of the recommendation block, both set once at construction and
 * never null.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of view_recommendation_layout.xml (RecommendationLayout looks them up itself).
 */
public final class RecommendationBinding {
    @NonNull
    public final AppCompatTextView productPageRecommendationTitle;
    @NonNull
    public final RecyclerView productPageRecommendationRecycler;

    /**
     * Takes the recycler before the title, the reverse of the field order, so callers must pass
     * arguments in this order.
     */
    public RecommendationBinding(@NonNull RecyclerView productPageRecommendationRecycler, @NonNull AppCompatTextView productPageRecommendationTitle) {
        this.productPageRecommendationRecycler = productPageRecommendationRecycler;
        this.productPageRecommendationTitle = productPageRecommendationTitle;
    }
}
