/*
 * A binding that holds references to two activated radio buttons. Unlike the other binding it
 * keeps no root view and adds no behaviour beyond storing the views it is given.
 */
package unnamed;

import androidx.annotation.NonNull;

import ua.callelix.intertop.ui.views.button.radio.ActivatedRadioButton;

public final class RadioButtonsBinding implements ViewBindingBase {
    @NonNull
    public final ActivatedRadioButton firstButton;
    @NonNull
    public final ActivatedRadioButton secondButton;

    public RadioButtonsBinding(@NonNull ActivatedRadioButton activatedRadioButton, @NonNull ActivatedRadioButton activatedRadioButton2) {
        this.firstButton = activatedRadioButton;
        this.secondButton = activatedRadioButton2;
    }
}
