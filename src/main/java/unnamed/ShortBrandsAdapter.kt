/*
 * Renders brand entries as full-width cards with a background image, an optional logo and an
 * optional title. onCreateViewHolder inflates the item layout and binds its four child views.
 * onBindViewHolder sizes each card from the screen width, picks which views to show from the two
 * image URLs and attaches a click listener.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

class ShortBrandsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

	lateinit var listener: CatalogView
	/**
	 * Must be assigned before the RecyclerView first queries the adapter; otherwise access throws
	 * UninitializedPropertyAccessException.
	 */
	lateinit var items: List<BrandEntity>

	override fun getItemCount() = items.size

	override fun onCreateViewHolder(group: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		val view = LayoutInflaterHelper.inflate(group, 2131558777, group, false)
		// Id of the first child view that could not be found
		var missingId = 2131363551
		// missingId is advanced before each lookup, so the failure message names the first view
		// that is absent.
		val overlayView = ViewFinder.findChildViewById(2131363551, view)
		if (overlayView != null) {
			missingId = 2131363552
			val topImage = ViewFinder.findChildViewById(2131363552, view) as AppCompatImageView?
			if (topImage != null) {
				missingId = 2131363553
				val bottomImage = ViewFinder.findChildViewById(2131363553, view) as AppCompatImageView?
				if (bottomImage != null) {
					missingId = 2131363554
					val titleView = ViewFinder.findChildViewById(2131363554, view) as AppCompatTextView?
					if (titleView != null) {
						val binding = ShortBrandItemBinding(view as ConstraintLayout, overlayView, topImage, bottomImage, titleView)
						return ViewHolder(binding)
					}
				}
			}
		}
		// fail must not return normally, since this path has no holder to return.
		ErrorLogger.fail("Missing required view with ID: " + view.resources.getResourceName(missingId))
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		val brandHolder = holder as ViewHolder
		val brand = items[position]
		val itemView = brandHolder.itemView
		val binding = brandHolder.binding
		val title = brand.label.orEmpty()
		val media = brand.media
		val logoUrl = media?.primaryImage?.url.orEmpty()
		val backgroundUrl = media?.secondaryImage?.url.orEmpty()
		val context = itemView.context
		val width = ContextHelper.getScreenBounds(context).width()
		val root = binding.root
		val topImage = binding.topImage
		val bottomImage = binding.bottomImage
		val titleView = binding.titleView

		// Height keeps a width-to-height ratio of 1.76. A 1080 px width gives 1080 / 1.76 = 613.6,
		// rounded to 614.
		root.layoutParams = ViewGroup.LayoutParams(
			/* width = */ width,
			/* height = */ (width / 1.76).roundToInt()
		)

		when {
			// The logo is shown only when both URLs are present. A logo without a background stays
			// hidden.
			logoUrl.isNotEmpty() && backgroundUrl.isNotEmpty() -> {
				bottomImage.scaleType = ImageView.ScaleType.CENTER_INSIDE
				ImageLoader.loadWithCallbackCompat(bottomImage, logoUrl, ValueSupplier(5))
				bottomImage.visibility = View.VISIBLE
			}

			else -> bottomImage.visibility = View.GONE
		}

		when (backgroundUrl.isNotEmpty()) {
			true -> {
				topImage.scaleType = ImageView.ScaleType.FIT_XY
				ImageLoader.loadCropped(topImage, backgroundUrl)
				topImage.visibility = View.VISIBLE
			}

			else -> topImage.visibility = View.GONE
		}

		when {
			// With a background and a logo, the title is hidden. With a background alone, it is
			// shown in one color. With no background, it is shown in another color, even when a
			// logo URL exists.
			backgroundUrl.isNotEmpty() -> {
				when {
					logoUrl.isNotEmpty() -> titleView.visibility = View.GONE
					else -> {
						titleView.setTextColor(ContextCompat.getColor(itemView.context, 2131099807))
						titleView.text = title
						titleView.visibility = View.VISIBLE
					}

				}
			}

			else -> {
				titleView.setTextColor(ContextCompat.getColor(itemView.context, 2131100721))
				titleView.text = title
				titleView.visibility = View.VISIBLE
			}
		}

		// A new listener is built on each bind with this item's URLs, title and entity, so
		// recycled views act on the current item.
		root.setOnClickListener(BrandClickListener(this@ShortBrandsAdapter, logoUrl, backgroundUrl, title, brand))
	}

	inner class ViewHolder(
		val binding: ShortBrandItemBinding,
	) : RecyclerView.ViewHolder(binding.root)
}
