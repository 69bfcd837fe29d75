/*
 * Holds references to a progress screen's views: a linear progress indicator with a title and a
 * subtitle under a ConstraintLayout root. The static bind looks each child up by id through
 * RequiredViews.find and passes them with the root to the constructor, and getRoot hands back that
 * root.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import android.view.View;
import androidx.viewbinding.ViewBinding;

public final class ProgressLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearProgressIndicator progressBar;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final AppCompatTextView subtitleText;
    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Arguments come in the order root, progress bar, title, subtitle, the same order in which
     * bind passes them.
     */
    public ProgressLayoutBinding(@NonNull ConstraintLayout constraintLayout, @NonNull LinearProgressIndicator linearProgressIndicator, @NonNull AppCompatTextView appCompatTextView, @NonNull AppCompatTextView appCompatTextView2) {
        this.rootView = constraintLayout;
        this.progressBar = linearProgressIndicator;
        this.titleText = appCompatTextView;
        this.subtitleText = appCompatTextView2;
    }

    /**
     * Finds the progress bar and the two texts under [view], the layout's root.
     */
    @NonNull
    public static ProgressLayoutBinding bind(@NonNull View view) {
        LinearProgressIndicator progressBar = RequiredViews.find(ua.callelix.intertop.R.id.progressBar, view);
        AppCompatTextView titleText = RequiredViews.find(ua.callelix.intertop.R.id.titleText, view);
        AppCompatTextView subtitleText = RequiredViews.find(ua.callelix.intertop.R.id.subtitleText, view);
        // The root view itself is cast to ConstraintLayout, so binding any other view type throws
        // ClassCastException.
        return new ProgressLayoutBinding((ConstraintLayout) view, progressBar, titleText, subtitleText);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
