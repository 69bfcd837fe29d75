/*
 * Shows a list of service details plus a panel describing the selected one, and a buy-credit
 * button for items whose value converts to InstallmentCredit. setData loads the adapter, selects
 * index 0, fills the panel and wires the button; afterwards the adapter's callback refills the
 * panel whenever it reports an item. Conversion serializes the item's value to a Gson JSON tree
 * and reads it back as InstallmentCredit, with any exception turned into null. creditInfo holds
 * the first price of the last converted credit shown in the panel.
 */
package ua.callelix.intertop.ui.product.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.google.gson.Gson
import unnamed.AdditionalServicesAdapter
import unnamed.AdditionalServicesBinding
import unnamed.DetailEntity
import unnamed.InstallmentCredit
import unnamed.PriceEntity
import unnamed.ViewUtils2
import unnamed.applyPrimaryStyle
import unnamed.buildPriceText

class AdditionalServicesLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val binding: AdditionalServicesBinding = AdditionalServicesBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    /**
     * Receives the description's title and text as name and url, empty strings when absent.
     */
    var clickUrlListener: ((name: String, url: String) -> Unit) = { _, _ -> }
    /**
     * Receives only the items whose values convert to InstallmentCredit, copied into a new
     * ArrayList.
     */
    var clickBuyCreditListener: ((data: ArrayList<DetailEntity>) -> Unit) = {}

    /**
     * Each item the adapter reports rebuilds the detail panel from that item.
     */
    private val adapter = AdditionalServicesAdapter {
        setupDataText(it)
    }

    init {
        binding.orderRecyclerView.adapter = adapter
    }

    private var creditInfo: PriceEntity? = null

    private fun setupDataText(item: DetailEntity) {
        with(binding) {
            titleText.text = item.label
            with(infoView) {
                isVisible = !item.description?.title.isNullOrEmpty()
                setOnClickListener { clickUrlListener(item.description?.title.orEmpty(), item.description?.text.orEmpty()) }
            }
            // The value holds an installment credit only when it converts through Gson
            val loanValue = runCatching {
                val gson = Gson()
                gson.fromJson(gson.toJsonTree(item.value), InstallmentCredit::class.java)
            }.getOrNull()
            // A credit shows its maturity; anything else shows the value's toString().
            valueText.text = loanValue?.maturity ?: item.value.toString()
            descriptionText.text = item.description?.text
            with(installmentView) {
                isVisible = loanValue != null
            }
            // creditInfo is only reassigned when the value converts; for other items it
            // keeps its earlier value.
            loanValue?.run {
                // With null or empty prices, creditInfo becomes null and buildPriceText is given
                // null.
                creditInfo = prices?.firstOrNull()?.price
                creditPriceText.text = ViewUtils2.buildPriceText(context, creditInfo, null)
            }
        }
    }

    private fun setupBtnBuyCredit(items: List<DetailEntity>?) {
        with(binding.buyCreditButton) {
            ViewUtils2.applyPrimaryStyle(this)
            // Same conversion as setupDataText; ownLoans is null when items is null or no item
            // converts.
            val ownLoans = items
                ?.filter {
                    runCatching {
                        val gson = Gson()
                        gson.fromJson(gson.toJsonTree(it.value), InstallmentCredit::class.java)
                    }.getOrNull() != null
                }
                .takeIf { !it.isNullOrEmpty() }
            // When no item converts, the click listener is cleared.
            ownLoans?.run {
                setOnClickListener { clickBuyCreditListener(ArrayList(ownLoans)) }
            } ?: setOnClickListener(null)
        }
    }

    fun setData(items: List<DetailEntity>?) {
        // Null or empty input hides the view and returns, keeping the adapter's previous items.
        visibility = if (items.isNullOrEmpty()) GONE else VISIBLE
        if (items.isNullOrEmpty()) return
        with(adapter) {
            this.items = items
            refresh()
            // The selection is reset to the first item and the panel is filled directly from it,
            // so both start in step.
            selectedPosition = DEFAULT_VALUE
            setupDataText(items[DEFAULT_VALUE])
            setupBtnBuyCredit(items)
        }
    }

    companion object {
        /**
         * Index of the item selected and shown after setData.
         */
        const val DEFAULT_VALUE = 0
    }
}
