/*
 * View binding for the video card layout: it inflates the layout, looks up the label, the
 * containers, the linear layout, the action button and the video view by id, and holds them with
 * the root. bind checks each child in a fixed order and fails on the first one missing, naming its
 * resource.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.View;
import androidx.viewbinding.ViewBinding;

import ua.callelix.intertop.R;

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
    public static VideoCardBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent and without attaching.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static VideoCardBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The layout is always inflated unattached and added to the parent only when asked, so
        // bind receives the layout root. Passing true requires a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.video_card, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static VideoCardBinding bind(@NonNull View view) {
        // i holds the id currently being looked up, so after a failed lookup it names the missing
        // view.
        int i = R.id.label;
        AppCompatTextView label = (AppCompatTextView) ViewFinder.findChildViewById(i, view);
        if (label != null) {
            i = R.id.container;
            ConstraintLayout container = (ConstraintLayout) ViewFinder.findChildViewById(i, view);
            if (container != null) {
                i = R.id.linearLayout;
                LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildViewById(i, view);
                if (linearLayout != null) {
                    i = R.id.contentContainer;
                    ConstraintLayout contentContainer = (ConstraintLayout) ViewFinder.findChildViewById(i, view);
                    if (contentContainer != null) {
                        i = R.id.actionButton;
                        AppCompatButton actionButton = (AppCompatButton) ViewFinder.findChildViewById(i, view);
                        if (actionButton != null) {
                            i = R.id.videoView;
                            VideoView videoView = (VideoView) ViewFinder.findChildViewById(i, view);
                            if (videoView != null) {
                                // The bound view must itself be a ConstraintLayout, because it
                                // becomes the root.
                                return new VideoCardBinding((ConstraintLayout) view, label, container, linearLayout, contentContainer, actionButton, videoView);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returns null, and the message names the last id tried; for
        // example, if only the video view is missing, it names R.id.videoView. null is returned
        // only if ErrorLogger.fail returns.
        ErrorLogger.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
