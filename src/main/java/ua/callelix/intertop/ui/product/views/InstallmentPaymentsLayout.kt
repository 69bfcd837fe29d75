/*
 * Shows a product's installment plans as a paged horizontal list with an indicator, plus a text
 * describing the first plan. The first init block binds the required views. The second, which
 * depends on that binding, creates the adapter and attaches the snap helper, item spacing and
 * indicator. Taps on a plan travel through the adapter to clickInstallmentProductListener and on
 * to clickBuyCreditListener. setData replaces the adapter's items and updates the detail text.
 */
package ua.callelix.intertop.ui.product.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import com.google.gson.Gson
import ua.callelix.intertop.R
import ua.callelix.intertop.ui.views.SlidingDashIndicatorView
import unnamed.ErrorLogger
import unnamed.InstallmentAdapter
import unnamed.InstallmentCredit
import unnamed.InstallmentPaymentEntity
import unnamed.InstallmentPaymentsBinding
import unnamed.InstallmentProduct
import unnamed.SpaceItemDecoration
import unnamed.ViewFinder

class InstallmentPaymentsLayout(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs) {

    private val binding: InstallmentPaymentsBinding

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.installment_payments, this, false)
        addView(view)
        // Look up the required children; the id of the first missing one goes into the error
        var missingId = R.id.installmentIndicator
        binding = run {
            val indicator = ViewFinder.findChildViewById(missingId, view) as SlidingDashIndicatorView?
            if (indicator != null) {
                missingId = R.id.installmentList
                val installmentList = ViewFinder.findChildViewById(missingId, view) as RecyclerView?
                if (installmentList != null) {
                    missingId = R.id.installmentDetailText
                    val detailText = ViewFinder.findChildViewById(missingId, view) as AppCompatTextView?
                    if (detailText != null) {
                        return@run InstallmentPaymentsBinding(indicator, installmentList, detailText)
                    }
                }
            }
            ErrorLogger.fail("Missing required view with ID: " + view.resources.getResourceName(missingId))
            throw NullPointerException()
        }
    }

    private lateinit var installmentAdapter: InstallmentAdapter
    /**
     * Read at click time through clickInstallmentProductListener, so a listener assigned after
     * construction still receives every tap.
     */
    var clickBuyCreditListener: (InstallmentCredit) -> Unit = {}

    /**
     * Kotlin runs init blocks and property initializers in declaration order, so this block must
     * stay below the one that assigns binding.
     */
    init {
        installmentAdapter =
            InstallmentAdapter(::clickInstallmentProductListener)
        PagerSnapHelper().attachToRecyclerView(binding.installmentList)
        binding.installmentList.adapter = installmentAdapter
        binding.installmentList.addItemDecoration(SpaceItemDecoration(binding.installmentList.context))
        binding.indicator.attachRecyclerView(binding.installmentList)
    }

    private fun clickInstallmentProductListener(credit: InstallmentCredit) {
        this.clickBuyCreditListener.invoke(credit)
    }

    fun setData(installmentPayments: InstallmentPaymentEntity) {
        val installmentProductList = installmentPayments.items
        // A null or empty items list hides the whole view.
        if (installmentProductList.isNullOrEmpty()) {
            this.visibility = GONE
        } else {
            this.visibility = VISIBLE
            if (installmentProductList.isNotEmpty()) {
                installmentAdapter.items = installmentProductList
                // The whole list is replaced at once, so every item is rebound.
                installmentAdapter.notifyDataSetChanged()
                // Only the first plan's description feeds the detail text, whichever page the user
                // is on.
                setupDataText(installmentProductList.first())
            }
        }
    }

    // The description arrives as a loosely typed structure, so it is turned into a JSON tree
    // and read back as a credit; when that fails its plain string form is shown instead.
    private fun setupDataText(item: InstallmentProduct) {
        // Any exception during the conversion yields null instead of propagating.
        val credit = runCatching {
            Gson().run {
                val tree = toJsonTree(item.description)
                fromJson<InstallmentCredit>(tree, InstallmentCredit::class.java)
            }
        }.getOrNull()
        // A credit whose text is null also falls back to the description's string form.
        binding.detailText.text = credit?.text ?: item.description.toString()
    }

    companion object {
        /** No installment chosen yet. */
        const val NO_STATE = -1
    }
}
