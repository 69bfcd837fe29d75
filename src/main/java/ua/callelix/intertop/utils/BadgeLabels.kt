package ua.callelix.intertop.utils

import android.graphics.Color
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Space
import androidx.appcompat.widget.AppCompatTextView
import unnamed.BadgeEntity
import unnamed.dpToPx

/** Adds the badge's label (its text, in its colour when it has one) to the row of badges. */
fun LinearLayout.addLabel(badge: BadgeEntity) {
    val label = AppCompatTextView(context)
    label.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, context.dpToPx(24))
    label.text = badge.label?.text.orEmpty()
    label.textSize = 12F
    badge.label?.color?.let { runCatching { label.setTextColor(Color.parseColor(it)) } }
    addView(label)
}

/** The gap after the discount's badge, before the next label. */
fun LinearLayout.addChangeableLabel() {
    val gap = Space(context)
    gap.layoutParams = ViewGroup.LayoutParams(context.dpToPx(8), context.dpToPx(24))
    addView(gap)
}
