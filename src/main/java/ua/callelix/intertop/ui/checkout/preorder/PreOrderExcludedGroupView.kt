/*
 * A linear layout that, on construction, inflates the excluded_group layout, adds it as a child
 * view and keeps the generated binding for that inflated view.
 */
package ua.callelix.intertop.ui.checkout.preorder

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import ua.callelix.intertop.R
import unnamed.ExcludedGroupBinding

class PreOrderExcludedGroupView : LinearLayout {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        // Inflating without attaching and then calling addView lets inflate return the layout's
        // own root, which is what bind expects.
        binding = LayoutInflater.from(context).inflate(R.layout.excluded_group, this, false).also {
            addView(it)
        }.run(ExcludedGroupBinding::bind)
    }

    private val binding: ExcludedGroupBinding
}
