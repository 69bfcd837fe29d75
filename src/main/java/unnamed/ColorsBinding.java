/*
 * Holds the colours view's title and list as final fields that the constructor sets once.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of colors.xml (ColorsLayout looks them up itself).
 */
public final class ColorsBinding {
    @NonNull
    public final AppCompatTextView title;
    @NonNull
    public final RecyclerView colorsList;

    /**
     * The list comes first here, the reverse of the fields' order.
     */
    public ColorsBinding(@NonNull RecyclerView colorsList, @NonNull AppCompatTextView title) {
        this.colorsList = colorsList;
        this.title = title;
    }
}
