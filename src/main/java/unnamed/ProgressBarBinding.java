package unnamed;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of an included progress layout whose root is the ProgressBar itself.
 */
public final class ProgressBarBinding implements ViewBinding {
    @NonNull
    public final ProgressBar root;

    public ProgressBarBinding(@NonNull ProgressBar root) {
        this.root = root;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
