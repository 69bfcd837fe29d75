/*
 * Shows paged order entries in a RecyclerView, using either a detail row with one large image or a
 * compact row with a strip of thumbnail avatars. getItemViewType picks the layout from how many
 * sub-items have a first media URL. onCreateViewHolder inflates the matching binding, and
 * onBindViewHolder fills in the date, status, quantity, price and images. Taps on a row pass the
 * order link to onLinkClick. Cell sizes are computed once from the screen width and shared by both
 * layouts, and languageTag sets the locale used to format dates.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import ua.callelix.intertop.R

class EventDayAdapter(
    context: Context,
    val languageTag: String,
    val onRetry: () -> Unit,
    val onLinkClick: (String) -> Unit
) : PagingDataAdapter<OrderBaseEntity, RecyclerView.ViewHolder>(EventDayDiffCallback()) {

    val spanCount = 5
    /**
     * Width of one thumbnail cell is the screen width minus the 32 dp and 24 dp insets, split five
     * ways. For example, if those insets come to 168 px on a 1080 px screen, (1080 - 168) / 5 =
     * 182 px, and itemHeight becomes 273 px.
     */
    val itemWidth = (context.resources.displayMetrics.widthPixels -
            (context.dpToPx(32) + context.dpToPx(24))) / spanCount
    val itemHeight = (itemWidth * 1.5f).toInt()

    /**
     * Built once from the computed cell size and reused by every compact row to size each avatar
     * slot by its index.
     */
    val avatarLayoutFactory = AvatarLayoutFactory(context, itemWidth, itemHeight)

    // 1: detail layout with a single image, 0: compact layout with an avatar row
    override fun getItemViewType(position: Int): Int {
        // Positions with no loaded item, and items without sub-items, use the compact layout.
        val items = getItem(position)?.items ?: return 0

        // Only each sub-item's first media entry counts. For example, three sub-items where just
        // one has a first-media URL give 1 and the detail layout, while zero or two give the
        // compact layout.
        val mediaCount = items.map { it.media?.firstOrNull() }.count { it?.url != null }

        return when (mediaCount) {
            1 -> 1
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Positions whose item is not loaded yet return null and are left as they are.
        val item = getItem(position) ?: return

        if (holder is CompactHolder) {
            val binding = holder.binding
            val bindingRoot = binding.root
            val context = holder.itemView.context

            binding.label.text = item.label
            bindingRoot.tag = item.id

            // When formatDate yields null, the date line is set to empty text instead of filling
            // the template.
            val formattedDate =
                TextUtils2.formatDate(item.placed, ParamUtils.locale(languageTag))?.let {
                    context.getString(R.string.employee_placed_date, it)
                }
            binding.placedDate.text = formattedDate.orEmpty()

            val style = OrderStatusStyle
            binding.status.setTextColor(ContextCompat.getColor(context, style.textColor))
            binding.statusBackground.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    style.backgroundColor
                )
            )

            binding.status.text = item.status?.text.orEmpty()

            // A null quantity sets empty text; otherwise the count both picks the plural form and
            // fills its placeholder.
            binding.quantity.text = item.itemsQuantity?.let {
                context.resources.getQuantityString(
                    R.plurals.pantries_quantity,
                    it,
                    it
                )
            }.orEmpty()

            val images = item.items?.mapNotNull { it.media?.firstOrNull()?.url } ?: emptyList()
            // A recycled holder still holds the previous order's thumbnails, so the strip is
            // emptied before new ones are added.
            binding.imagesContainer.removeAllViews()

            binding.imagesContainer.visibility = if (images.isEmpty()) View.GONE else View.VISIBLE

            // Five or fewer URLs can fill all five slots; with more, the last slot is kept for an
            // overflow counter.
            val avatarImageCount = if (images.size <= spanCount) spanCount else spanCount - 1

            images.take(avatarImageCount).forEachIndexed { index, imageUrl ->
                val img = AppCompatImageView(bindingRoot.context)
                img.layoutParams = avatarLayoutFactory.layoutParamsFor(index)
                img.scaleType = ImageView.ScaleType.CENTER_CROP

                img.loadPlaceholderCompat(imageUrl)

                binding.imagesContainer.addView(img)
            }

            // For example, 8 URLs show 4 thumbnails plus a fifth cell reading "+4", the number of
            // images not shown.
            if (images.size > spanCount) {
                val inflater = LayoutInflater.from(bindingRoot.context)
                val more = inflater.inflate(
                    R.layout.item_list_avatars_more,
                    binding.imagesContainer,
                    false
                ) as AppCompatTextView

                more.layoutParams = avatarLayoutFactory.layoutParamsFor(spanCount - 1)
                more.text = "+${images.size - (spanCount - 1)}"

                binding.imagesContainer.addView(more)
            }

            val totalPrice = item.total?.price
            val currency = ParamUtils.currencySymbol(totalPrice?.currency)
            val price = ParamUtils.formatPrice(currency, totalPrice?.value)
            binding.price.text = price

            // When the order has no link, a tap does nothing.
            bindingRoot.setOnClickListener { item.link?.let(onLinkClick) }
        } else if (holder is DetailHolder) {
            val binding = holder.binding
            val bindingRoot = binding.root
            val context = holder.itemView.context

            binding.title.text = item.label
            bindingRoot.tag = item.id

            val formattedDate =
                TextUtils2.formatDate(item.placed, ParamUtils.locale(languageTag))?.let {
                    context.getString(R.string.employee_placed_date, it)
                }
            binding.placed.text = formattedDate.orEmpty()

            val style = OrderStatusStyle
            binding.status.setTextColor(ContextCompat.getColor(context, style.textColor))
            binding.statusBackground.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    style.backgroundColor
                )
            )

            binding.status.text = item.status?.text.orEmpty()

            binding.quantity.text = item.itemsQuantity?.let {
                context.resources.getQuantityString(
                    R.plurals.pantries_quantity,
                    it,
                    it
                )
            }.orEmpty()

            // Finds the first sub-item that has any media URL, skipping media entries whose URL is
            // null; the lazy sequences stop at the first match.
            val imageUrl = item.items?.asSequence()?.mapNotNull {
                it.media.orEmpty().asSequence().mapNotNull {
                    it.url
                }.firstOrNull()
            }?.firstOrNull()
            imageUrl?.let {
                binding.image.loadPlaceholder(
                    imageUrl
                )
            }

            val totalPrice = item.total?.price
            val currency = ParamUtils.currencySymbol(totalPrice?.currency)
            val price = ParamUtils.formatPrice(currency, totalPrice?.value)
            binding.price.text = price

            bindingRoot.setOnClickListener { item.link?.let(onLinkClick) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // View type 1 gets the single-image layout; any other value gets the compact one.
        return when (viewType) {
            1 -> {
                val binding = ItemListOrderDetailBinding.inflate(inflater, parent, false)

                // The detail image is sized to one thumbnail cell, so both layouts share the
                // computed dimensions.
                binding.image.updateLayoutParams<ViewGroup.LayoutParams> {
                    width = itemWidth
                    height = itemHeight
                }

                DetailHolder(binding)
            }
            else -> CompactHolder(ItemListOrderBinding.inflate(inflater, parent, false))
        }
    }

    inner class CompactHolder(
        val binding: ItemListOrderBinding
    ) : RecyclerView.ViewHolder(binding.root)

    inner class DetailHolder(val binding: ItemListOrderDetailBinding) :
        RecyclerView.ViewHolder(binding.root)
}
