/*
 * Ties a RecyclerView row to its ItemPhoneBinding, whose root view becomes the row.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView

class PhoneViewHolder(
    val binding: ItemPhoneBinding
) : RecyclerView.ViewHolder(binding.root)
