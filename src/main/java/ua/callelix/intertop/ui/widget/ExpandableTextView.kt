/*
 * Shows a text either cut to trimLength plus one characters with an ellipsis or in full, switching
 * between the two on each toggleExpanded call; setFullText stores the text and caches its cut
 * form.
 */
package ua.callelix.intertop.ui.widget

import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class ExpandableTextView(context: Context, attrs: AttributeSet?) :
    AppCompatTextView(context, attrs) {
    private var fullText: String = ""
    private var collapsedText: CharSequence = ""
    private var expanded = true
    var trimLength = 150

    private val displayableText: CharSequence get() = if (expanded) collapsedText else fullText

    // Cuts the text after trimLength + 1 characters and appends an ellipsis
    private val trimmedText: CharSequence get() = if (fullText.length > trimLength)
        /**
         * With trimLength 150, a 200-character text becomes 151 characters plus "...", and a
         * 150-character text stays whole.
         */
        SpannableStringBuilder(fullText, 0, trimLength + 1).append("...")
    else fullText

    fun toggleExpanded() {
        expanded = !expanded
        text = displayableText
    }

    fun setFullText(text: String) {
        fullText = text
        // This must follow the fullText assignment, and a later trimLength change takes effect
        // only on the next call.
        collapsedText = trimmedText
        setText(displayableText)
    }
}
