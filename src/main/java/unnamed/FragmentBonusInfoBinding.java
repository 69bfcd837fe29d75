/*
 * Binds the fragment_bonus_info layout in one step. bind looks up the close button, the balance
 * text, the reserved text and the history button under the root and passes them straight to the
 * constructor. Because the constructor is private, bind is the only way to build a binding.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import ua.callelix.intertop.R;

/** Views of fragment_bonus_info: the card's balance, the bonuses on their way and the way to the history. */
public final class FragmentBonusInfoBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final AppCompatImageView closeButton;
    @NonNull
    public final AppCompatTextView balanceText;
    @NonNull
    public final AppCompatTextView reservedText;
    @NonNull
    public final AppCompatButton historyButton;

    private FragmentBonusInfoBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView closeButton,
                                     @NonNull AppCompatTextView balanceText, @NonNull AppCompatTextView reservedText,
                                     @NonNull AppCompatButton historyButton) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.balanceText = balanceText;
        this.reservedText = reservedText;
        this.historyButton = historyButton;
    }

    @NonNull
    public static FragmentBonusInfoBinding bind(@NonNull View view) {
        // Each view comes from the root's own findViewById and is passed on as returned; the root
        // itself is cast to LinearLayout.
        return new FragmentBonusInfoBinding((LinearLayout) view, view.findViewById(R.id.closeButton),
                view.findViewById(R.id.balanceText), view.findViewById(R.id.reservedText),
                view.findViewById(R.id.historyButton));
    }

    /**
     * getRoot returns the LinearLayout root typed as a plain View.
     */
    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
