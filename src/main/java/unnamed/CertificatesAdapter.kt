/*
 * Shows the buyer's gift certificates as checkboxes and keeps each item's selected flag in step
 * with its box, so getSelectedCertificates reads the choice from the items themselves. Each tick
 * or untick also passes the item to the action.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import ua.callelix.intertop.R

/** The buyer's gift certificates; ticking one marks it to pay part of the order. */
class CertificatesAdapter(private val action: (Any) -> Unit) :
    RecyclerView.Adapter<CertificatesAdapter.CertificateViewHolder>() {

    var items: List<CatalogItem2> = emptyList()

    class CertificateViewHolder(val checkBox: CheckBox) : RecyclerView.ViewHolder(checkBox)

    fun getSelectedCertificates(): List<CatalogItem2> = items.filter { it.selected }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CertificateViewHolder =
        CertificateViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_certificate, parent, false) as CheckBox
        )

    override fun onBindViewHolder(holder: CertificateViewHolder, position: Int) {
        val item = items[position]
        val price = item.price
        // The old listener is cleared before isChecked is set, so a recycled box does not change
        // its previous item or fire the action while it is being bound.
        holder.checkBox.setOnCheckedChangeListener(null)
        holder.checkBox.text = ParamUtils.formatPrice(ParamUtils.currencySymbol(price?.currency), price?.amount)
        holder.checkBox.isChecked = item.selected
        holder.checkBox.setOnCheckedChangeListener { _, checked ->
            item.selected = checked
            action(item)
        }
    }

    override fun getItemCount(): Int = items.size
}
