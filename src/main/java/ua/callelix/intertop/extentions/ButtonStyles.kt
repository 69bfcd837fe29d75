package ua.callelix.intertop.extentions

import android.content.Context
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import ua.callelix.intertop.R

/**
 * The filled look of a main action: primary background and its text colours.
 */
fun AppCompatButton.applyPrimaryStyle(context: Context) {
    background = ContextCompat.getDrawable(context, R.drawable.bg_button_primary)
    setTextColor(ContextCompat.getColorStateList(context, R.color.button_primary_text))
}

/**
 * The outlined look of a secondary action.
 */
fun AppCompatButton.applySecondaryStyle(context: Context) {
    background = ContextCompat.getDrawable(context, R.drawable.bg_button_secondary)
    setTextColor(ContextCompat.getColor(context, R.color.button_secondary_text))
}
