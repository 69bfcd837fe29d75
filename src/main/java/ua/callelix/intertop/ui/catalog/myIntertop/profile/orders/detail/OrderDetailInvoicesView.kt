/*
 * Builds the order detail invoices panel: on construction it inflates a fixed layout into itself,
 * resolves eleven child views by id and packs them into an OrderDetailInvoicesBinding that callers
 * reach through binding. Every lookup goes through requireChild, so a layout missing any of those
 * ids makes construction throw instead of leaving a null field. The invoices list starts empty and
 * nothing here fills it.
 */
package ua.callelix.intertop.ui.catalog.myIntertop.profile.orders.detail

import unnamed.OrderDetailInvoicesBinding

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import ua.callelix.intertop.R

import unnamed.ViewFinder

class OrderDetailInvoicesView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, NONE) {

    companion object {
        /**
         * Passed as defStyleAttr, so no theme attribute supplies default styling.
         */
        const val NONE = 0
    }

    val binding: OrderDetailInvoicesBinding
    val invoices: ArrayList<Any>

    init {
        // Inflated with attachToRoot false and added by the next line, so the layout's root
        // becomes this view's single child.
        val view = LayoutInflater.from(context).inflate(R.layout.order_detail_invoices, this, false)
        addView(view)
        val text1: AppCompatTextView = view.requireChild(R.id.invoicesText1)
        val text2: AppCompatTextView = view.requireChild(R.id.invoicesText2)
        val text3: AppCompatTextView = view.requireChild(R.id.invoicesText3)
        val text4: AppCompatTextView = view.requireChild(R.id.invoicesText4)
        val text5: AppCompatTextView = view.requireChild(R.id.invoicesText5)
        val text6: AppCompatTextView = view.requireChild(R.id.invoicesText6)
        val container: LinearLayout = view.requireChild(R.id.invoicesContainer)
        val text7: AppCompatTextView = view.requireChild(R.id.invoicesText7)
        val text8: AppCompatTextView = view.requireChild(R.id.invoicesText8)
        val scroll: HorizontalScrollView = view.requireChild(R.id.invoicesScroll)
        val text9: AppCompatTextView = view.requireChild(R.id.invoicesText9)
        @Suppress("UNUSED_VARIABLE")
        val root = view as ConstraintLayout
        // Views are passed positionally, so this order must match the binding constructor's
        // parameters.
        binding = OrderDetailInvoicesBinding(
            text1, text2, text3, text4, text5, text6,
            container, text7, text8, scroll, text9
        )
        invoices = ArrayList()
    }

    // Looks up a child of the inflated layout, failing if the layout lacks it
    @Suppress("UNCHECKED_CAST")
    private fun <T : View> View.requireChild(id: Int): T =
        (ViewFinder.findChildViewById(id, this) as T?)
            ?: throw NullPointerException("Missing required view with ID: " + this.resources.getResourceName(id))

}
