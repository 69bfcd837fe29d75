/*
 * Groups the four views of a brand block so they can be passed around together; it does not
 * implement ViewBinding and has no root view or lookup of its own.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Views of brand_block.xml (BrandBlockLayout looks them up itself).
 */
public final class BrandBlockBinding {
    @NonNull
    public final AppCompatImageView brandIcon;
    @NonNull
    public final AppCompatTextView textBackupOrError;
    @NonNull
    public final AppCompatImageView unobservableIcon;
    @NonNull
    public final AppCompatImageView observableIcon;

    /**
     * observableIcon comes before unobservableIcon here, the reverse of the field order; both have
     * one type, so swapped arguments compile but mix the icons up.
     */
    public BrandBlockBinding(@NonNull AppCompatImageView brandIcon, @NonNull AppCompatTextView textBackupOrError, @NonNull AppCompatImageView observableIcon, @NonNull AppCompatImageView unobservableIcon) {
        this.brandIcon = brandIcon;
        this.textBackupOrError = textBackupOrError;
        this.observableIcon = observableIcon;
        this.unobservableIcon = unobservableIcon;
    }
}
