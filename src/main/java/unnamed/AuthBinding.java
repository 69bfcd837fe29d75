package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import ua.callelix.intertop.R;

/**
 * The views of activity_auth: the container of the auth screens and the loading overlay above it.
 */
public final class AuthBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final FragmentContainerView fragmentContainerView;
    @NonNull
    public final FrameLayout loadingView;

    public AuthBinding(@NonNull FrameLayout rootView, @NonNull FragmentContainerView fragmentContainerView, @NonNull FrameLayout loadingView) {
        this.rootView = rootView;
        this.fragmentContainerView = fragmentContainerView;
        this.loadingView = loadingView;
    }

    @NonNull
    public static AuthBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_auth, null, false));
    }

    /**
     * Finds each view by its id under [view]; a missing one stops binding.
     */
    @NonNull
    public static AuthBinding bind(@NonNull View view) {
        FragmentContainerView fragmentContainerView = RequiredViews.find(R.id.fragment_container_view, view);
        FrameLayout loadingView = RequiredViews.find(R.id.loadingView, view);
        return new AuthBinding((FrameLayout) view, fragmentContainerView, loadingView);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
