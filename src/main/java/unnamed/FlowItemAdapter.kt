/*
 * Binds CatalogItem rows into flow_item views and tracks one selected row. onBindViewHolder fills
 * the image, brand, subtitle and description, and picks an attribute value by attribute type,
 * hiding optional views that are empty. Clicking a row stores its adapter position in selectedId,
 * which SelectedIdDelegate backs, and reports the item to the fragment listener. The value view
 * calls showMessage only when the attribute kind is value.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ua.callelix.intertop.R
import ua.callelix.intertop.utils.NameFormatter

class FlowItemAdapter(private val listener: PaymentTypesFragment) : RecyclerView.Adapter<FlowItemAdapter.FlowItemViewHolder>() {

    var items: List<CatalogItem> = emptyList()

    private val selectedIdHolder = SelectedIdDelegate(this)

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: FlowItemViewHolder, position: Int) {
        val item = items[position]
        val binding = holder.binding

        // image
        val image = item.brandImage?.url
        image.let {
            binding.brandImageView.loadUrl(it)
        }

        // brand
        binding.brandNameView.text = item.brandName ?: ""

        // subtitle
        val subtitle = item.subtitle
        binding.subtitleView.apply {
            text = subtitle ?: ""
            visibility = if (subtitle.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

        // description
        val description = item.attribute?.description?.text
        binding.descriptionView.apply {
            text = description ?: ""
            visibility = if (description.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

        // value
        val attributeValue = item.attribute?.value
        val defaultValue = item.attribute?.fallbackValue

        // Only phone and iin attributes get a value. Any other type yields empty text, yet the
        // value view stays visible because the attribute exists.
        val value: String = when (item.attribute?.type) {
            "phone" -> {
                val formattedPhone = attributeValue?.let {
                    // A formatter result that is null or empty falls back to the raw value, so a
                    // number the formatter cannot handle is still shown unformatted.
                    NameFormatter.format(it).takeUnless { it.isNullOrEmpty() } ?: attributeValue
                }
                when {
                    !formattedPhone.isNullOrEmpty() -> formattedPhone
                    defaultValue != null -> defaultValue
                    else -> ""
                }
            }
            "iin" -> {
                when {
                    !attributeValue.isNullOrEmpty() -> attributeValue
                    defaultValue != null -> defaultValue
                    else -> ""
                }
            }
            else -> ""
        }

        binding.valueView.apply {
            text = value
            visibility = if (item.attribute == null) View.GONE else View.VISIBLE
        }

        val isEditVisible = item.attribute?.kind == "value"
        binding.valueView.setCompoundDrawablesWithIntrinsicBounds(0, 0, if (isEditVisible) R.drawable.ic_edit else 0, 0)
        if (isEditVisible) {
            binding.valueView.setOnClickListener {
                listener.showMessage()
            }
        } else {
            // setOnClickListener leaves the view clickable, so clickability is turned off
            // explicitly on rows without editing.
            binding.valueView.setOnClickListener(null)
            binding.valueView.isClickable = false
        }

        // selection
        val isSelected = selectedId == holder.adapterPosition
        binding.checkIcon.visibility = if (isSelected) View.VISIBLE else View.INVISIBLE
        binding.group.visibility = if (!isSelected || item.attribute == null) View.GONE else View.VISIBLE
        holder.itemView.setOnClickListener {
            // The position is read at click time rather than at bind time, because the row may
            // have moved since it was bound.
            selectedId = holder.adapterPosition
            listener.onPaymentTypeSelected(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FlowItemViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(R.layout.flow_item, parent, false)
        return FlowItemViewHolder(FlowItemBinding.bind(view))
    }

    inner class FlowItemViewHolder(val binding: FlowItemBinding) : RecyclerView.ViewHolder(binding.root)

    var selectedId: Int by selectedIdHolder
}
