/*
 * Builds a collapsible list of title/description rows. The constructor inflates a layout, finds
 * the container and header views, and stores them in a binding. If either view is absent, it logs
 * an error and throws. setData rebuilds the container's children from a list and puts a 10 dp
 * spacer between rows. onFinishInflate makes a click on the header switch the container between
 * visible and gone. The binding is the only shared state: it is set once in init and used by both
 * methods.
 */
package ua.callelix.intertop.ui.product.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.Space
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import ua.callelix.intertop.R
import unnamed.ContextHelper
import unnamed.ErrorLogger
import unnamed.Specification
import unnamed.SpecificationBinding
import unnamed.SpecificationItemBinding
import unnamed.ViewFinder

/**
 * Shows a header above a list of title/description rows. A click on the header shows or hides
 * the rows.
 */
class SpecificationLayout(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    private val binding: SpecificationBinding

    init {
        // Inflated with attachToRoot false and then added explicitly, so the lookups below search
        // inside this inflated root.
        val view = LayoutInflater.from(context).inflate(R.layout.view_specification, this, false)
        addView(view)
        // Remembers the id of the view being looked up for the error message
        var id = R.id.container
        // The header is looked up only if the container exists, so when the error is logged, id
        // names the first missing view.
        val container = ViewFinder.findChildViewById<LinearLayout>(id, view)
        var header: AppCompatTextView? = null
        if (container != null) {
            id = R.id.header
            header = ViewFinder.findChildViewById(id, view)
        }
        if (container == null || header == null) {
            ErrorLogger.fail("Missing required view with ID: " + view.resources.getResourceName(id))
            // Construction stops here, so binding is never left unassigned.
            throw NullPointerException()
        }
        binding = SpecificationBinding(container, header)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Switches only between VISIBLE and GONE, so an INVISIBLE container becomes VISIBLE on the
        // next click.
        binding.header.setOnClickListener { binding.container.visibility = if (binding.container.visibility == View.VISIBLE) View.GONE else View.VISIBLE }
    }

    fun setData(specifications: List<Specification>?) {
        with(binding.container) {
            // Clears previous rows and spacers first, so repeated calls replace rows rather than
            // append them. A null or empty list leaves the container empty.
            removeAllViews()
            if (!specifications.isNullOrEmpty()) {
                binding.header.visibility = if (specifications.isNotEmpty()) View.VISIBLE else View.GONE

                for (item in specifications) {
                    // Items with a null title or description are skipped and add neither a row nor
                    // a spacer.
                    if (item.title != null && item.description != null) {
                        // A spacer is added only when the container already has a child. Three
                        // valid items therefore give row, space, row, space, row.
                        if (childCount != DEFAULT_VALUE) {
                            val space = Space(this@SpecificationLayout.context)
                            val space2 = ContextHelper.dpToPx(space.context, 10)
                            space.layoutParams = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                space2
                            )
                            addView(space)
                        }

                        val specificationView =
                            SpecificationItemBinding.inflate(
                                LayoutInflater.from(this@SpecificationLayout.context),
                                this
                            )
                        specificationView.label.text = item.title
                        specificationView.value.text = item.description
                        addView(specificationView.root)
                    }
                }
            }
        }
    }

    private companion object {
        const val DEFAULT_VALUE = 0
    }
}
