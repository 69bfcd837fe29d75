/*
 * Builds the order detail statuses panel in the same way: the constructor inflates a fixed layout
 * as its only child, resolves six views by id through requireChild, which throws naming the
 * missing resource, and wraps them in an OrderDetailStatusesBinding. The statuses list and
 * selectedStatus are plain state left for callers; nothing here reads or changes them.
 */
package ua.callelix.intertop.ui.catalog.myIntertop.profile.orders.detail

import unnamed.OrderDetailStatusesBinding

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.RadioGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import ua.callelix.intertop.R

import unnamed.ViewFinder

class OrderDetailStatusesView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, NONE) {

    companion object {
        const val NONE = 0
    }

    val binding: OrderDetailStatusesBinding
    val statuses: ArrayList<Any>
    /**
     * Starts at 0; no code in this class updates it.
     */
    var selectedStatus: Int = 0

    init {
        // attachToRoot is false; addView below does the attaching.
        val view = LayoutInflater.from(context).inflate(R.layout.order_detail_statuses, this, false)
        addView(view)
        val text1: AppCompatTextView = view.requireChild(R.id.viewPager)
        val text2: AppCompatTextView = view.requireChild(R.id.statusesText2)
        val container: LinearLayout = view.requireChild(R.id.statusesContainer)
        val text3: AppCompatTextView = view.requireChild(R.id.statusesText3)
        val group: RadioGroup = view.requireChild(R.id.statusesGroup)
        val scroll: HorizontalScrollView = view.requireChild(R.id.statusesScroll)
        @Suppress("UNUSED_VARIABLE")
        val root = view as ConstraintLayout
        // Arguments are passed by position, so their order must match the binding constructor's
        // parameters.
        binding = OrderDetailStatusesBinding(text1, text2, container, text3, group, scroll)
        statuses = ArrayList()
    }

    // Looks up a child of the inflated layout, failing if the layout lacks it
    @Suppress("UNCHECKED_CAST")
    private fun <T : View> View.requireChild(id: Int): T =
        (ViewFinder.findChildViewById(id, this) as T?)
            ?: throw NullPointerException("Missing required view with ID: " + this.resources.getResourceName(id))

}
