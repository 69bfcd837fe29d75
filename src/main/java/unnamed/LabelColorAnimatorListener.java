/*
 * Animator update listener that resizes a text field's label and blends its colour frame by frame.
 * The animated Float fraction sets the label size, moving from 16sp at 0 to 12sp at 1. The colour
 * is blended from fromColor to toColor with ArgbEvaluator, unless the field uses spans and the
 * label text is a SpannableString; then the field's applyAnimatedColor sets the colour instead.
 */
package unnamed;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.text.SpannableString;
import android.widget.TextView;

public final class LabelColorAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    public final int fromColor;
    public final int toColor;
    public final ArgbEvaluator argbEvaluator;
    public final InputController textField;

    public LabelColorAnimatorListener(InputController textField, int fromColor, int toColor,
                                      ArgbEvaluator argbEvaluator) {
        this.textField = textField;
        this.fromColor = fromColor;
        this.toColor = toColor;
        this.argbEvaluator = argbEvaluator;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        Object animationValue = animation.getAnimatedValue();
        // The animator must produce Float values, or this cast throws ClassCastException.
        float fraction = ((Float) animationValue).floatValue();
        InputController labelMultilineTextField = this.textField;
        TextView labelText = labelMultilineTextField.getBinding().label;
        // Unit 2 is TypedValue.COMPLEX_UNIT_SP; e.g. fraction 0.5 gives 16 - 2 = 14sp.
        labelText.setTextSize(2, (fraction * (-4.0f)) + 16.0f);
        if (!labelMultilineTextField.useSpans || !(labelText.getText() instanceof SpannableString)) {
            Integer valueOf = Integer.valueOf(this.fromColor);
            ArgbEvaluator argbEvaluator = this.argbEvaluator;
            Integer valueOf2 = Integer.valueOf(this.toColor);
            Object evaluatedColor = argbEvaluator.evaluate(fraction, valueOf, valueOf2);
            labelText.setTextColor(((Integer) evaluatedColor).intValue());
            return;
        }
        labelMultilineTextField.applyAnimatedColor(this.fromColor, this.toColor, fraction);
    }
}
