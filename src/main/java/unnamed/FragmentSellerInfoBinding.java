/*
 * Wraps one fragment_seller_info inflation under a LinearLayout root: a back icon, the page title,
 * a description with its heading, and two RecyclerViews, each with a heading. The single inflate
 * overload creates the tree, and bind checks the seven children nested one inside another, so each
 * lookup runs only if every earlier one succeeded. The first missing id is passed by name to
 * ErrorLogger.fail. The root is private and reached only through getRoot, typed LinearLayout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ua.callelix.intertop.R;

/**
 * Holds the views of one layout inflation; every field is non-null and fixed at construction.
 */
public final class FragmentSellerInfoBinding implements ViewBinding {
    @NonNull
    public final RecyclerView aboutList;
    @NonNull
    public final AppCompatImageView back;
    @NonNull
    public final AppCompatTextView description;
    @NonNull
    public final AppCompatTextView descriptionTitle;
    @NonNull
    public final RecyclerView legalList;
    @NonNull
    public final AppCompatTextView legalTitle;
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final AppCompatTextView title;

    /**
     * The parameters follow lookup order, not the alphabetical order of the fields above. Four are
     * AppCompatTextView and two are RecyclerView, so swapped arguments of the same type still
     * compile.
     */
    public FragmentSellerInfoBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView back, @NonNull AppCompatTextView title, @NonNull AppCompatTextView descriptionTitle, @NonNull AppCompatTextView description, @NonNull RecyclerView aboutList, @NonNull AppCompatTextView legalTitle, @NonNull RecyclerView legalList) {
        this.rootView = rootView;
        this.back = back;
        this.title = title;
        this.descriptionTitle = descriptionTitle;
        this.description = description;
        this.aboutList = aboutList;
        this.legalTitle = legalTitle;
        this.legalList = legalList;
    }

    @NonNull
    public static FragmentSellerInfoBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // parent only supplies layout params, and attaching is done by hand. viewGroup must be
        // non-null when attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.fragment_seller_info, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static FragmentSellerInfoBinding bind(@NonNull View view) {
        // i always holds the id of the lookup in progress, so a failed check drops out of every
        // enclosing if with i on that id. Example: back and title are found but descriptionTitle
        // is missing, so i is R.id.descriptionTitle and the message ends with id/descriptionTitle.
        int i = R.id.back;
        AppCompatImageView back = (AppCompatImageView) ViewFinder.findChildViewById(i, view);
        if (back != null) {
            i = R.id.title;
            AppCompatTextView title = (AppCompatTextView) ViewFinder.findChildViewById(i, view);
            if (title != null) {
                i = R.id.descriptionTitle;
                AppCompatTextView descriptionTitle = (AppCompatTextView) ViewFinder.findChildViewById(i, view);
                if (descriptionTitle != null) {
                    i = R.id.description;
                    AppCompatTextView description = (AppCompatTextView) ViewFinder.findChildViewById(i, view);
                    if (description != null) {
                        i = R.id.aboutList;
                        RecyclerView aboutList = (RecyclerView) ViewFinder.findChildViewById(i, view);
                        if (aboutList != null) {
                            i = R.id.legalTitle;
                            AppCompatTextView legalTitle = (AppCompatTextView) ViewFinder.findChildViewById(i, view);
                            if (legalTitle != null) {
                                i = R.id.legalList;
                                RecyclerView legalList = (RecyclerView) ViewFinder.findChildViewById(i, view);
                                if (legalList != null) {
                                    // Throws ClassCastException if the layout's root element is
                                    // not a LinearLayout.
                                    return new FragmentSellerInfoBinding((LinearLayout) view, back, title, descriptionTitle, description, aboutList, legalTitle, legalList);
                                }
                            }
                        }
                    }
                }
            }
        }
        ErrorLogger.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
