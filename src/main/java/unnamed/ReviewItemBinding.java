package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import ua.callelix.intertop.R;

/**
 * The views of review_item that ReviewsAdapter binds: a review's title, stars and text.
 */
public final class ReviewItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final AppCompatTextView title;
    @NonNull
    public final RatingBar rating;
    @NonNull
    public final AppCompatTextView text;

    public ReviewItemBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView title, @NonNull RatingBar rating, @NonNull AppCompatTextView text) {
        this.rootView = rootView;
        this.title = title;
        this.rating = rating;
        this.text = text;
    }

    @NonNull
    public static ReviewItemBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.review_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ReviewItemBinding bind(@NonNull View view) {
        int i = R.id.title;
        AppCompatTextView title = (AppCompatTextView) ViewFinder.findChildViewById(i, view);
        if (title != null) {
            i = R.id.rating;
            RatingBar rating = (RatingBar) ViewFinder.findChildViewById(i, view);
            if (rating != null) {
                i = R.id.text;
                AppCompatTextView text = (AppCompatTextView) ViewFinder.findChildViewById(i, view);
                if (text != null) {
                    return new ReviewItemBinding((LinearLayout) view, title, rating, text);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
