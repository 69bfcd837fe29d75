/*
 * Holds the views of fragment_add_child after a single bind over an inflated root. This binding
 * has no inflate of its own, so the caller inflates the layout and passes its root in. bind looks
 * up six child views one after another, each only once the previous one is found, and reports the
 * id of the first one missing.
 */
package unnamed;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ua.callelix.intertop.R;
import ua.callelix.intertop.ui.views.IntertopHeaderView;

/**
 * Views of fragment_add_child (AddChildFragment): the header, the close button, the child's gender
 * radio group and the apply button.
 */
public final class FragmentAddChildBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final IntertopHeaderView header;
    @NonNull
    public final AppCompatImageView btnClose;
    @NonNull
    public final RadioGroup genderRadioGroup;
    @NonNull
    public final RadioButton maleRadio;
    @NonNull
    public final RadioButton femaleRadio;
    @NonNull
    public final AppCompatButton btnApply;

    public FragmentAddChildBinding(@NonNull ConstraintLayout root, @NonNull IntertopHeaderView header, @NonNull AppCompatImageView btnClose, @NonNull RadioGroup genderRadioGroup, @NonNull RadioButton maleRadio, @NonNull RadioButton femaleRadio, @NonNull AppCompatButton btnApply) {
        this.root = root;
        this.header = header;
        this.btnClose = btnClose;
        this.genderRadioGroup = genderRadioGroup;
        this.maleRadio = maleRadio;
        this.femaleRadio = femaleRadio;
        this.btnApply = btnApply;
    }

    @NonNull
    public static FragmentAddChildBinding bind(@NonNull View view) {
        // i always names the lookup under way, so when a check fails, control drops to the report
        // below with that id still in i.
        int i = R.id.header;
        IntertopHeaderView header = (IntertopHeaderView) ViewFinder.findChildViewById(i, view);
        if (header != null) {
            i = R.id.btnClose;
            AppCompatImageView btnClose = (AppCompatImageView) ViewFinder.findChildViewById(i, view);
            if (btnClose != null) {
                i = R.id.genderRadioGroup;
                RadioGroup genderRadioGroup = (RadioGroup) ViewFinder.findChildViewById(i, view);
                if (genderRadioGroup != null) {
                    // The two radio buttons are looked up under the root passed to bind, not
                    // through genderRadioGroup, so each needs its own id in the layout.
                    i = R.id.maleRadio;
                    RadioButton maleRadio = (RadioButton) ViewFinder.findChildViewById(i, view);
                    if (maleRadio != null) {
                        i = R.id.femaleRadio;
                        RadioButton femaleRadio = (RadioButton) ViewFinder.findChildViewById(i, view);
                        if (femaleRadio != null) {
                            i = R.id.btnApply;
                            AppCompatButton btnApply = (AppCompatButton) ViewFinder.findChildViewById(i, view);
                            if (btnApply != null) {
                                // Reached only when all six views are found; the cast needs the
                                // layout's top view to be a ConstraintLayout.
                                return new FragmentAddChildBinding((ConstraintLayout) view, header, btnClose, genderRadioGroup, maleRadio, femaleRadio, btnApply);
                            }
                        }
                    }
                }
            }
        }
        // The failure text carries the resource name of the missing id, for example that of
        // R.id.btnApply when only the apply button is absent.
        ErrorLogger.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
