/*
 * Binds fragment_buy_credit to its root CoordinatorLayout, back button and RecyclerView. Unlike
 * the other bindings, bind does no id lookups itself and delegates to
 * BuyCreditBindingFactory.INSTANCE.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ua.callelix.intertop.R;

/**
 * The bank offers screen's views; BuyCreditBindingFactory checks the layout and keeps the back
 * button and the offers list.
 */
public final class FragmentBuyCreditBinding implements ViewBinding {
    @NonNull
    public final AppCompatImageView btnBack;
    @NonNull
    public final CoordinatorLayout rootView;
    @NonNull
    public final RecyclerView rvList;

    /**
     * The parameter order is root, back button, list, which differs from the order in which the
     * fields are declared.
     */
    public FragmentBuyCreditBinding(@NonNull CoordinatorLayout rootView, @NonNull AppCompatImageView btnBack, @NonNull RecyclerView rvList) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.rvList = rvList;
    }

    @NonNull
    public static FragmentBuyCreditBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false so that the inflater returns the inflated root rather than
        // viewGroup, which is the view the factory is given.
        View inflate = layoutInflater.inflate(R.layout.fragment_buy_credit, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static FragmentBuyCreditBinding bind(@NonNull View view) {
        return BuyCreditBindingFactory.INSTANCE.invoke(view);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
