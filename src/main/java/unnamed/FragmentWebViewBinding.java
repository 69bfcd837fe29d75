/*
 * Binds the web page screen's views into typed fields for the fragment that shows a page. inflate
 * creates the layout without attaching it, adds it to the parent when asked and passes the root to
 * bind. bind looks up the close button, title, web view and loading bar in that order, wraps the
 * bar in Progress and builds the binding around the root ConstraintLayout, which getRoot returns.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ua.callelix.intertop.R;

/**
 * The views of fragment_web_view: a title with a close button over the web page, and the page's
 * loading bar (progress).
 */
public final class FragmentWebViewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final AppCompatImageView closeButton;
    @NonNull
    public final AppCompatTextView titleView;
    @NonNull
    public final WebView webView;
    @NonNull
    public final Progress progress;

    /** The loading bar shown while a page loads. */
    public static final class Progress {
        @NonNull
        public final ProgressBar progressBar;

        public Progress(@NonNull ProgressBar progressBar) {
            this.progressBar = progressBar;
        }
    }

    public FragmentWebViewBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView closeButton, @NonNull AppCompatTextView titleView, @NonNull WebView webView, @NonNull Progress progress) {
        this.root = root;
        this.closeButton = closeButton;
        this.titleView = titleView;
        this.webView = webView;
        this.progress = progress;
    }

    @NonNull
    public static FragmentWebViewBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout's root, not viewGroup; adding
        // it by hand when attachToParent is set keeps bind working on the right view.
        View inflate = layoutInflater.inflate(R.layout.fragment_web_view, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static FragmentWebViewBinding bind(@NonNull View view) {
        // i always holds the id being looked up, so when a lookup returns null the failure message
        // names that view; with no close button, for example, it names closeButton's resource.
        int i = R.id.closeButton;
        AppCompatImageView closeButton = (AppCompatImageView) ViewFinder.findChildViewById(i, view);
        if (closeButton != null) {
            i = R.id.titleView;
            AppCompatTextView titleView = (AppCompatTextView) ViewFinder.findChildViewById(i, view);
            if (titleView != null) {
                i = R.id.webView;
                WebView webView = (WebView) ViewFinder.findChildViewById(i, view);
                if (webView != null) {
                    i = R.id.progressBar;
                    ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(i, view);
                    if (progressBar != null) {
                        // Reached only when all four lookups found a view; the cast requires view
                        // to be the layout's root ConstraintLayout.
                        return new FragmentWebViewBinding((ConstraintLayout) view, closeButton, titleView, webView, new Progress(progressBar));
                    }
                }
            }
        }
        ErrorLogger.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
