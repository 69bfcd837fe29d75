package unnamed

import androidx.recyclerview.widget.RecyclerView

// The rows of the profile screen's promo sections (SectionListAdapter), under the names it gives
// their bindings and holders.
typealias ItemViewBinding = SectionBinding
typealias ItemBinding = SectionBinding
typealias CardBinding = SectionBinding
typealias PromoBinding = SectionBinding

class MysteryBoxViewHolder(val binding: MysteryBoxBinding) : RecyclerView.ViewHolder(binding.root)

class CardViewHolder(val binding: CardBinding) : RecyclerView.ViewHolder(binding.root)

class PromoViewHolder(val binding: PromoBinding) : RecyclerView.ViewHolder(binding.root)
