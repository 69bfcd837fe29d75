/*
 * Shows a product description that the user can collapse and expand with a toggle control. The
 * constructor binds the text and toggle views, onFinishInflate wires the toggle, and setData fills
 * the text and decides whether the toggle appears at all.
 */
package ua.callelix.intertop.ui.product.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import ua.callelix.intertop.R
import unnamed.Description
import unnamed.DescriptionBinding
import unnamed.ErrorLogger
import unnamed.ViewFinder

class DescriptionLayout(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs) {

    private val binding: DescriptionBinding

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.description, this, false)
        addView(view)
        // Look up the required children; the id of the first missing one goes into the error
        var missingId = R.id.descriptionTextView
        binding = run {
            val descriptionText = ViewFinder.findChildViewById(missingId, view) as AppCompatTextView?
            if (descriptionText != null) {
                missingId = R.id.descriptionToggle
                val descriptionToggle = ViewFinder.findChildViewById(missingId, view) as AppCompatTextView?
                if (descriptionToggle != null) {
                    return@run DescriptionBinding(descriptionText, descriptionToggle)
                }
            }
            ErrorLogger.fail("Missing required view with ID: " + view.resources.getResourceName(missingId))
            throw NullPointerException()
        }
    }

    /**
     * Android calls this after inflating the view from XML, so the toggle gets its click handler
     * only when the view is built that way.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        with(binding) {
            descriptionToggle.setOnClickListener {
                // Each click flips the text's visibility; the toggle turns to 180 degrees while
                // the text is shown and back to 0 when it is hidden, so its orientation tracks the
                // state.
                descriptionText.isVisible = descriptionText.isVisible.not()
                val rotation = if (descriptionText.isVisible) {
                    180f
                } else {
                    0f
                }
                descriptionToggle.rotation = rotation
            }
        }
    }

    fun setData(description: Description?) {
        val content = description?.text ?: ""
        // Non-empty text is shown with its toggle; otherwise the text is cleared and the toggle hidden.
        if (content.isNotEmpty()) {
            with(binding) {
                descriptionToggle.isVisible = content.isNotEmpty()
                descriptionText.text = content
            }
        } else {
            with(binding) {
                descriptionToggle.isVisible = false
                // Setting the empty string clears text left by an earlier call, while the text
                // view's own visibility stays as it was.
                descriptionText.text = content
            }
        }
    }
}
