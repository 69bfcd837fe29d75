/*
 * Keeps a shared selected-tag holder in step with a radio group: on each check change the checked
 * button's tag is written into the holder and the sheet's first button is enabled.
 */
package unnamed;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import kotlin.jvm.internal.Ref;

public final class RadioSelectedTagListener implements RadioGroup.OnCheckedChangeListener {
    public final Ref.ObjectRef<String> selectedTagRef;
    public final SelectionBottomSheet fragment;

    public RadioSelectedTagListener(Ref.ObjectRef<String> selectedTagRef, SelectionBottomSheet fragment) {
        this.selectedTagRef = selectedTagRef;
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // When no button is checked, or checkedId matches no child, the lookup yields null and the
        // stored tag becomes null.
        View checkedView = (RadioButton) group.findViewById(checkedId);
        String usedTag = null;
        Object tag;
        if (checkedView != null) {
            tag = checkedView.getTag();
        } else {
            tag = null;
        }

        Object stringTag = tag;
        // A tag that is not a String is treated as absent.
        if (!(tag instanceof String)) {
            stringTag = null;
        }

        usedTag = (String) stringTag;
        this.selectedTagRef.element = usedTag;
        TagViewBinding binding = this.fragment._binding;
        // Confirm (the sheet's first button) is enabled on every change, even when the stored tag
        // is null.
        binding.firstButton.setEnabled(true);
    }
}
