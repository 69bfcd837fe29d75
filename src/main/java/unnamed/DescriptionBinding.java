/*
 * Carries two text views, a toggle and its text, that the caller has already found; nothing here
 * inflates them or looks them up.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Views of description.xml (DescriptionLayout looks them up itself).
 */
public final class DescriptionBinding {
    @NonNull
    public final AppCompatTextView descriptionToggle;
    @NonNull
    public final AppCompatTextView descriptionText;

    /**
     * The text view comes first here and the toggle second.
     */
    public DescriptionBinding(@NonNull AppCompatTextView descriptionText, @NonNull AppCompatTextView descriptionToggle) {
        this.descriptionText = descriptionText;
        this.descriptionToggle = descriptionToggle;
    }
}
