/*
 * Holds typed references to views of the certificates screen. The constructor only stores them and
 * keeps no root reference, so getRoot works out the root from the tree each time it is called.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import ua.callelix.intertop.ui.views.IntertopHeaderView;

/**
 * Views of fragment_my_certificates that the screen uses; MyCertificatesFragment.MyCertificatesBinder
 * looks them up.
 */
public final class FragmentMyCertificatesBinding implements ViewBinding {
    @NonNull
    public final ProgressBarBinding progress;
    @NonNull
    public final AppCompatTextView title;
    @NonNull
    public final RecyclerView certificatesList;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final IntertopHeaderView header;

    public FragmentMyCertificatesBinding(@NonNull ProgressBarBinding progress, @NonNull AppCompatTextView title, @NonNull RecyclerView certificatesList, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull IntertopHeaderView header) {
        this.progress = progress;
        this.title = title;
        this.certificatesList = certificatesList;
        this.swipeRefresh = swipeRefresh;
        this.header = header;
    }

    @NonNull
    @Override
    public View getRoot() {
        // The root is swipeRefresh's current parent, so the result depends on where swipeRefresh
        // is attached when this is called; getParent gives null for a detached view.
        return (View) swipeRefresh.getParent();
    }
}
