package ua.callelix.intertop.extentions

import android.content.Context
import androidx.appcompat.widget.AppCompatButton
import unnamed.ViewUtils2
import unnamed.applyPrimaryStyle
import unnamed.applySecondaryStyle

/**
 * The filled look of a main action: primary background and its text colours. The button's own
 * context gives the resources.
 */
@Suppress("UNUSED_PARAMETER")
fun AppCompatButton.applyPrimaryStyle(context: Context) {
    ViewUtils2.applyPrimaryStyle(this)
}

/**
 * The outlined look of a secondary action.
 */
@Suppress("UNUSED_PARAMETER")
fun AppCompatButton.applySecondaryStyle(context: Context) {
    ViewUtils2.applySecondaryStyle(this)
}
