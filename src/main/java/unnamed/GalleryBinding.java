/*
 * Groups the gallery's thumbnail list, main image and dash indicator so they can be passed around
 * as one object.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import ua.callelix.intertop.ui.views.SlidingDashIndicatorView;

/**
 * Views of gallery.xml (GalleryLayout looks them up itself).
 */
public final class GalleryBinding {
    @NonNull
    public final RecyclerView galleryList;
    @NonNull
    public final AppCompatImageView mainImage;
    @NonNull
    public final SlidingDashIndicatorView indicator;

    /**
     * Takes the indicator first, unlike the field order, so callers must pass arguments in this
     * order.
     */
    public GalleryBinding(@NonNull SlidingDashIndicatorView indicator, @NonNull RecyclerView galleryList, @NonNull AppCompatImageView mainImage) {
        this.indicator = indicator;
        this.galleryList = galleryList;
        this.mainImage = mainImage;
    }
}
