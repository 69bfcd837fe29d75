/*
 * When the text field loses focus, parses its text and moves the range slider's selected maximum
 * to the last parsed value.
 */
package unnamed;

import android.view.View;

import ua.callelix.intertop.ui.views.input.label.DefaultTextField;

public final class MaxValueFocusListener implements View.OnFocusChangeListener {
    public final DefaultTextField textField;
    public final RangeItemBinding rangeSlider;

    public MaxValueFocusListener(DefaultTextField defaultTextField,
                                 RangeItemBinding rangeItemBinding) {
        this.textField = defaultTextField;
        this.rangeSlider = rangeItemBinding;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        // Only focus loss triggers the update; gaining focus does nothing.
        if (!z) {
            Double[] doubles = SettingsSource.parseValues(
                    textField.getText()
            );
            // A null result, an empty array or a null last element leaves the slider unchanged; if
            // parsing yields [10.0, 250.0], the maximum becomes 250.0f.
            if (doubles != null) {
                Double max = kotlin.collections.ArraysKt.lastOrNull(doubles);
                if (max != null) {
                    rangeSlider.seekbarRange.setSelectedMaxValue(
                            max.floatValue()
                    );
                }
            }
        }
    }
}
