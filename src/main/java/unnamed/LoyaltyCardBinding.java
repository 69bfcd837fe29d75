/*
 * Gives typed access to the loyalty card's four child views under an already-inflated root. There
 * is no inflate method here, so the card's views must be created elsewhere and their root passed
 * to bind.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import ua.callelix.intertop.R;

/**
 * The views of the loyalty programme screen's card (loyaltyCard in fragment_loyalty_program): its
 * settings, back and clear buttons and its settings label.
 */
public final class LoyaltyCardBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final AppCompatImageView settingsButton;
    @NonNull
    public final AppCompatImageView backButton;
    @NonNull
    public final AppCompatImageView clearButton;
    @NonNull
    public final AppCompatTextView settingsLabel;

    public LoyaltyCardBinding(@NonNull LinearLayout root, @NonNull AppCompatImageView settingsButton, @NonNull AppCompatImageView backButton, @NonNull AppCompatImageView clearButton, @NonNull AppCompatTextView settingsLabel) {
        this.root = root;
        this.settingsButton = settingsButton;
        this.backButton = backButton;
        this.clearButton = clearButton;
        this.settingsLabel = settingsLabel;
    }

    /**
     * Finds each view by its id under [view]; a missing one stops binding.
     */
    @NonNull
    public static LoyaltyCardBinding bind(@NonNull View view) {
        // Lookups run in the order of these lines, so when several views are missing only the
        // first, starting with settingsButton, is reported.
        AppCompatImageView settingsButton = RequiredViews.find(R.id.settingsButton, view);
        AppCompatImageView backButton = RequiredViews.find(R.id.backButton, view);
        AppCompatImageView clearButton = RequiredViews.find(R.id.clearButton, view);
        AppCompatTextView settingsLabel = RequiredViews.find(R.id.settingsLabel, view);
        // The cast requires the given view itself to be a LinearLayout, the root that the fields
        // and getRoot hand back.
        return new LoyaltyCardBinding((LinearLayout) view, settingsButton, backButton, clearButton, settingsLabel);
    }

    /**
     * Declared to return View rather than LinearLayout, so callers that need the layout type use
     * the root field.
     */
    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
