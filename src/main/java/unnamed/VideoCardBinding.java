package unnamed;

import android.widget.LinearLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.View;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of one layout inflation; every field is non-null and fixed at construction.
 */
public final class VideoCardBinding implements ViewBinding {
    @NonNull
    public final AppCompatButton actionButton;
    @NonNull
    public final ConstraintLayout contentContainer;
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final AppCompatTextView label;
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final VideoView videoView;

    /**
     * Parameter order differs from field order. Three parameters are ConstraintLayout, so swapping
     * root, container or contentContainer still compiles.
     */
    public VideoCardBinding(@NonNull ConstraintLayout root, @NonNull AppCompatTextView label, @NonNull ConstraintLayout container, @NonNull LinearLayout linearLayout, @NonNull ConstraintLayout contentContainer, @NonNull AppCompatButton actionButton, @NonNull VideoView videoView) {
        this.root = root;
        this.label = label;
        this.container = container;
        this.linearLayout = linearLayout;
        this.contentContainer = contentContainer;
        this.actionButton = actionButton;
        this.videoView = videoView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
