/*
 * Lists the user's gift certificates through ListAdapter: the caller submits a new list and the
 * diff callbacks decide which cards change. Each card is bound from one Certificate, and a missing
 * value shows as empty text.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ua.callelix.intertop.R

/**
 * The user's gift certificates, one card each: number, balance and the last day.
 */
class CertificateListAdapter(callbacks: DiffUtil.ItemCallback<Certificate>) :
    ListAdapter<Certificate, CertificateListAdapter.CertificateViewHolder>(callbacks) {

    class CertificateViewHolder(val binding: ItemGiftCertificateBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CertificateViewHolder(ItemGiftCertificateBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: CertificateViewHolder, position: Int) {
        val item = getItem(position)
        val context = holder.itemView.context
        with(holder.binding) {
            numberText.text = item.number.orEmpty()
            // A null balance or date leaves its text empty, and the date is formatted before it is
            // put into the discount_date string.
            balanceText.text = item.balance?.let { context.formatCurrency(it) }.orEmpty()
            val date = item.validUntil?.let { context.formatDate(it) }
            dateText.text = date?.let { context.getString(R.string.discount_date, it) }.orEmpty()
        }
    }
}

/** Diff callbacks of the app's lists; 10: certificates, the same when their numbers are. */
class AdapterCallbacks(kind: Int) : DiffUtil.ItemCallback<Certificate>() {
    /**
     * Certificates count as the same item when their numbers match, and their contents are
     * compared with data class equality over number, balance and date.
     */
    override fun areItemsTheSame(oldItem: Certificate, newItem: Certificate) = oldItem.number == newItem.number

    override fun areContentsTheSame(oldItem: Certificate, newItem: Certificate) = oldItem == newItem
}
