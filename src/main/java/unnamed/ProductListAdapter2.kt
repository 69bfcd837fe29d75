/*
 * Shows ResourceData rows in three card layouts, picked by each row's type string, with rows read
 * through getItem from DiffAdapterBase, which is built with a ProductItemCallback. getItemViewType
 * returns the layout resource ID itself as the view type. onCreateViewHolder inflates that layout
 * into the matching holder, and onBindViewHolder fills that holder's binding from the row. Rows
 * flagged inactive get a grey color set, and image cards also get a faded image. Rows with a
 * non-empty link get a MessageClick that carries the click listener plus either the row or a
 * product link.
 */
package unnamed

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ua.callelix.intertop.R

/**
 * clickListener is not called here directly; it is only handed to each MessageClick built while
 * binding.
 */
class ProductListAdapter2(
    private val clickListener: (Any?) -> Unit
) : DiffAdapterBase<ResourceData, RecyclerView.ViewHolder>(ProductItemCallback()) {
    override fun getItemViewType(position: Int): Int {
        // Any unknown or null type, including a null row, falls back to the labeled row layout, so
        // the three layout IDs here must stay in step with the branches in onCreateViewHolder.
        return when (getItem(position)?.type) {
            "poster_main" -> R.layout.card_poster
            "product_preview" -> R.layout.card_product_horizontal
            else -> R.layout.product_labeled_section
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A null row returns early, so the holder keeps whatever it showed before.
        val data = getItem(position) ?: return
        val fs = ""
        val listener = clickListener

        when (holder) {
            is ProductViewHolder -> {
                val view = holder.itemView
                val binding = holder.binding
                val label = binding.labelView
                val detail = binding.detailView
                val value = binding.valueView
                // A null title gives empty text rather than going through localize.
                label.text = data.title?.let { view.context.localize(it) }.orEmpty()
                detail.text = data.subtitle.orEmpty()
                value.text = data.caption?.text ?: fs

                // Only an explicit true counts as inactive; null is drawn like an active row.
                if (data.inactive == true) {
                    label.setTextColor(ContextCompat.getColor(view.context, R.color.grey1))
                    detail.setTextColor(ContextCompat.getColor(view.context, R.color.grey5))
                    value.setTextColor(ContextCompat.getColor(view.context, R.color.grey5))
                } else {
                    label.setTextColor(ContextCompat.getColor(view.context, R.color.dark2))
                    detail.setTextColor(ContextCompat.getColor(view.context, R.color.grey4))
                    value.setTextColor(ContextCompat.getColor(view.context, R.color.grey4))
                }
                // The listener is set or cleared on every bind because RecyclerView reuses views,
                // so a row without a link would otherwise keep the click listener of the row the
                // view showed before.
                if(!data.link.isNullOrEmpty()){
                    view.setOnClickListener(
                        MessageClick(
                        15,
                            listener,
                            data
                        )
                    )
                } else {
                    view.setOnClickListener(null)
                }
            }

            is PosterViewHolder -> {
                val view = holder.itemView
                val binding = holder.binding
                val title = binding.title
                val price = binding.price
                val subtitle = binding.subtitle
                val image = binding.image
                title.text = data.title?.let { view.context.localize(it) }.orEmpty()
                price.text = data.subtitle.orEmpty()
                subtitle.text = data.caption?.text ?: fs
                // The image view is hidden when there is no URL, and ImageLoader is only called
                // when a URL exists.
                image.visibility = if (data.image?.url != null) View.VISIBLE else View.GONE
                data.image?.url?.let { ImageLoader.loadPlaceholderFit(image, it) }
                // Both color branches set every color and the image alpha, so a reused view never
                // carries over the faded look of an earlier inactive row.
                val outOfStock   = data.inactive==true
                if(outOfStock){
                    title.setTextColor(ContextCompat.getColor(view.context, R.color.grey1))
                    price.setTextColor(ContextCompat.getColor(view.context, R.color.grey5))
                    subtitle.setTextColor(ContextCompat.getColor(view.context, R.color.grey5))
                    image.alpha = 0.64f
                }
                else{
                    title.setTextColor(ContextCompat.getColor(view.context, R.color.dark2))
                    price.setTextColor(ContextCompat.getColor(view.context, R.color.grey4))
                    subtitle.setTextColor(ContextCompat.getColor(view.context, R.color.grey4))
                    image.alpha = 1f
                }
                if(!data.link.isNullOrEmpty()) view.setOnClickListener(
                    MessageClick(
                        9,
                        listener,
                        data
                    )
                ) else view.setOnClickListener(null)
            }

            is PreviewViewHolder -> {
                val view = holder.itemView
                val binding = holder.binding
                val title = binding.title
                val subtitle = binding.subtitle
                val description = binding.description
                val price = binding.price
                val oldPrice = binding.oldPrice
                val image = binding.image
                val brand = binding.brand
                val rating = binding.rating
                val num = binding.discount
                title.text = data.title?.let { view.context.localize(it) }.orEmpty()
                subtitle.text = data.subtitle.orEmpty()
                description.text = data.caption?.text.orEmpty()

                // Only the first product of the row is shown; with no products the whole container
                // is hidden and the product fields below are left untouched.
                val item = data.products?.firstOrNull()
                binding.container.visibility = if (item != null) View.VISIBLE else View.GONE
                val outOfStock   = data.inactive==true
                if (item != null) {
                    ImageLoader.loadPlaceholderFit(image, item.imageUrl ?: "")
                    // True only when oldPrice is non-null and non-empty, so an empty string hides
                    // the struck-through price.
                    val hasOldPrice = item.oldPrice?.isNotEmpty() == true
                    // Out of stock wins over a discount: an inactive row with an old price still
                    // gets grey1, an active row with an old price gets yellow1, and any other row
                    // gets dark2.
                    val priceColorRes = when {
                        outOfStock     -> R.color.grey1
                        hasOldPrice    -> R.color.yellow1
                        else           -> R.color.dark2
                    }
                    price.text        = item.price ?: ""
                    price.setTextColor(ContextCompat.getColor(price.context, priceColorRes))

                    oldPrice.visibility = if (hasOldPrice) View.VISIBLE else View.GONE
                    oldPrice.text       = item.oldPrice.orEmpty()
                    // The flag is OR-ed in, so binding the same view again leaves strike-through
                    // set without changing other paint flags.
                    oldPrice.paintFlags = oldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    brand.text =  item.brand.orEmpty()
                    rating.text = item.rating.orEmpty()
                    num.text    = item.discount ?: fs
                }
                if(outOfStock){
                    title.setTextColor(ContextCompat.getColor(view.context, R.color.grey1))
                    subtitle.setTextColor(ContextCompat.getColor(view.context, R.color.grey5))
                    description.setTextColor(ContextCompat.getColor(view.context, R.color.grey5))
                    brand.setTextColor(ContextCompat.getColor(view.context, R.color.grey1))
                    rating.setTextColor(ContextCompat.getColor(view.context, R.color.grey5))
                    num.setTextColor(ContextCompat.getColor(view.context, R.color.grey5))
                    image.alpha = 0.64f
                }
                else{
                    title.setTextColor(ContextCompat.getColor(view.context, R.color.dark2))
                    subtitle.setTextColor(ContextCompat.getColor(view.context, R.color.grey4))
                    description.setTextColor(ContextCompat.getColor(view.context, R.color.grey4))
                    brand.setTextColor(ContextCompat.getColor(view.context, R.color.dark2))
                    rating.setTextColor(ContextCompat.getColor(view.context, R.color.grey4))
                    num.setTextColor(ContextCompat.getColor(view.context, R.color.grey4))
                    image.alpha = 1f
                }
                // The product's link is preferred over the row's link. For example, item.link "a"
                // and data.link "b" give "a", while a null item or null item.link gives "b". An
                // empty item.link does not fall back, because ?: only replaces null, so the click
                // is then cleared.
                val productId: String? = item?.link ?: data.link
                if (!productId.isNullOrEmpty()) {
                    view.setOnClickListener(
                        MessageClick(
                            13,
                            listener,
                            productId
                        )
                    )
                } else {
                    view.setOnClickListener(null)
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Each view type is the layout ID from getItemViewType, which inflates without attaching
        // to the parent so RecyclerView can add the view itself.
        return when (viewType) {
            R.layout.product_labeled_section -> ProductViewHolder(LabeledRowBinding.bind(inflater.inflate(R.layout.product_labeled_section, parent, false)))
            R.layout.card_poster  -> PosterViewHolder( CardPosterBinding.bind(   inflater.inflate(R.layout.card_poster,       parent, false)))
            R.layout.card_product_horizontal -> PreviewViewHolder(PreviewBinding.bind(inflater.inflate(R.layout.card_product_horizontal,     parent, false)))
            else -> {
                // getItemViewType only returns the three layouts above, so this branch only runs
                // if the two methods drift apart; it logs, then throws.
                ErrorLogger.fail("Invalid view type")
                throw IllegalStateException()
            }
        }
    }


    /**
     * Each holder only keeps its binding, so onBindViewHolder can reach the views directly through
     * the holder type it matched.
     */
    inner class ProductViewHolder(val binding: LabeledRowBinding) : RecyclerView.ViewHolder(binding.root)

    inner class PreviewViewHolder(val binding: PreviewBinding) : RecyclerView.ViewHolder(binding.root)

    inner class PosterViewHolder(val binding: CardPosterBinding) : RecyclerView.ViewHolder(binding.root)
}
