/*
 * Holds the header text view and the row container of a specification block. It only stores the
 * two views it is given; it inflates and looks up nothing.
 */
package unnamed;

import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Views of view_specification.xml (SpecificationLayout looks them up itself).
 */
public final class SpecificationBinding {
    @NonNull
    public final AppCompatTextView header;
    @NonNull
    public final LinearLayout container;

    public SpecificationBinding(@NonNull LinearLayout container, @NonNull AppCompatTextView header) {
        this.container = container;
        this.header = header;
    }
}
