/*
 * Holds how one calendar day cell looks: fill, text and stroke colors, stroke width, a shape and
 * non-negative insets. fromStyleResource reads these values from a style resource. applyToView
 * then turns them into a TextView's text color and background. The background is a ripple over a
 * shaped fill, with a mask of the same shape, wrapped in an inset drawable. A style is built once
 * and can be applied to many views, because applyToView makes new drawables on each call.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.RippleDrawable;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class CalendarItemStyle {
    public final ColorStateList fillColor;

    @NonNull
    public final Rect insets;
    public final ShapeAppearance shapeAppearance;
    public final ColorStateList strokeColor;
    public final int strokeWidth;
    public final ColorStateList textColor;

    public CalendarItemStyle(ColorStateList fillColor, ColorStateList textColor, ColorStateList strokeColor, int strokeWidth, ShapeAppearance shapeAppearance, @NonNull Rect insets) {
        // Every side of the insets is passed to ViewFinder.checkNonNegative before any field is
        // assigned.
        ViewFinder.checkNonNegative(insets.left);
        ViewFinder.checkNonNegative(insets.top);
        ViewFinder.checkNonNegative(insets.right);
        ViewFinder.checkNonNegative(insets.bottom);
        this.insets = insets;
        this.textColor = textColor;
        this.fillColor = fillColor;
        this.strokeColor = strokeColor;
        this.strokeWidth = strokeWidth;
        this.shapeAppearance = shapeAppearance;
    }

    @NonNull
    public static CalendarItemStyle fromStyleResource(@NonNull Context context, int styleResId) {
        ViewFinder.checkArgument("Cannot create a CalendarItemStyle with a styleResId of 0", styleResId != 0);
        TypedArray attributes = context.obtainStyledAttributes(styleResId, StyleableAttrs.CALENDAR_ITEM);
        // The attribute indices are not in side order: 0 is left, 1 is right, 2 is top and 3 is
        // bottom. Each side defaults to 0 px when the attribute is absent.
        int left = attributes.getDimensionPixelOffset(0, 0);
        int top = attributes.getDimensionPixelOffset(2, 0);
        int right = attributes.getDimensionPixelOffset(1, 0);
        int bottom = attributes.getDimensionPixelOffset(3, 0);
        Rect rect = new Rect(left, top, right, bottom);
        ColorStateList fillColor = ColorResources.getColorStateList(context, attributes, 4);
        ColorStateList textColor = ColorResources.getColorStateList(context, attributes, 9);
        ColorStateList strokeColor = ColorResources.getColorStateList(context, attributes, 7);
        int strokeWidth = attributes.getDimensionPixelSize(8, 0);
        ShapeAppearance shapeAppearance = ShapeAppearance.builder(context, attributes.getResourceId(5, 0), attributes.getResourceId(6, 0)).build();
        // The TypedArray is recycled only after every value has been read; reading from it after
        // recycling is not allowed.
        attributes.recycle();
        return new CalendarItemStyle(fillColor, textColor, strokeColor, strokeWidth, shapeAppearance, rect);
    }

    public final void applyToView(@NonNull TextView textView) {
        ShapedDrawable background = new ShapedDrawable();
        // The mask gets the same shape as the background, so the ripple is clipped to the cell's
        // shape and not to its rectangle.
        ShapedDrawable mask = new ShapedDrawable();
        ShapeAppearance shape = this.shapeAppearance;
        background.setShapeAppearanceModel(shape);
        mask.setShapeAppearanceModel(shape);
        background.setFillColor(this.fillColor);
        background.drawableState.strokeWidth = this.strokeWidth;
        background.invalidateSelf();
        ShapedDrawable.DrawableState state = background.drawableState;
        ColorStateList strokeColor = this.strokeColor;
        // The drawable is asked to refresh its state only when the stroke color reference actually
        // changes. This re-resolves the new color list against the drawable's current state.
        if (state.strokeColor != strokeColor) {
            state.strokeColor = strokeColor;
            background.onStateChange(background.getState());
        }
        ColorStateList colorStateList = this.textColor;
        textView.setTextColor(colorStateList);
        // The ripple uses the text color at alpha 30 out of 255, about 12% opacity. textColor must
        // therefore be non-null here, or withAlpha throws.
        RippleDrawable rippleDrawable = new RippleDrawable(colorStateList.withAlpha(30), background, mask);
        Rect rect = this.insets;
        textView.setBackground(new InsetDrawable(rippleDrawable, rect.left, rect.top, rect.right, rect.bottom));
    }
}
