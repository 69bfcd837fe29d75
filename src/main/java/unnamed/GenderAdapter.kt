/*
 * Shows brand tiles in a RecyclerView with one extra leading compact tile, so position p above 0
 * shows items[p - 1]. onCreateViewHolder inflates the layout for the view type and fills the
 * matching binding. onBindViewHolder sizes the logo and background, chooses the favorite icon and
 * attaches click listeners. Full tiles resolve a FavoriteBrandsViewModel from fragment's store.
 * items must be assigned before getItemCount runs, and fragment before a full tile is bound, since
 * both are lateinit.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import ua.callelix.intertop.R

class GenderAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    lateinit var host: androidx.fragment.app.f
    lateinit var fragment: Fragment
    /**
     * Entries are cast to BrandItem when bound; the entry at index i appears at adapter position i
     * + 1.
     */
    lateinit var items: ArrayList<Any?>

    /**
     * Exactly one binding is set, matching the view type the holder was created for; the other
     * stays null.
     */
    inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        @JvmField
        var fullBinding: FullItemBinding? = null
        @JvmField
        var compactBinding: CompactItemBinding? = null
    }

    /**
     * The extra 1 is the compact tile, so an empty list still shows one row.
     */
    override fun getItemCount(): Int = items.size + 1

    /**
     * Type 0 selects the compact layout and type 1 the full layout in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            0
        } else {
            1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder always returns an ItemViewHolder, so this cast holds. Position 0 has
        // type 0, so its holder carries the compact binding.
        holder as ItemViewHolder
        if (position == 0) {
            holder.compactBinding?.let {
                val background = it.background
                val logo = it.logo
                val contItem = it.contItem
                // The tile side is half the screen width minus 24dp. If dpToPx(24) gives 66px on a
                // 1080px-wide screen, each side is 540 - 66 = 474px.
                val pictureSizePx: Int =
                    (contItem.context.getScreenBounds().width() / 2) - contItem.context.dpToPx(24)
                logo.layoutParams.width = pictureSizePx
                logo.layoutParams.height = pictureSizePx
                logo.requestLayout()
                background.layoutParams.width = pictureSizePx
                background.layoutParams.height = pictureSizePx
                background.requestLayout()
                contItem.apply {
                    setOnClickListener(ResetClickListener(this@GenderAdapter, 8))
                }
            }
        } else {
            // Position 1 binds items[0]; an entry that is not a BrandItem throws
            // ClassCastException here.
            val dataModelItem = items[position - 1] as BrandItem
            holder.fullBinding?.let {
                val logoText = it.logoText
                val background = it.background
                val favorite = it.favorite
                val logo = it.logo
                val contItem = it.contItem
                val pictureSizePx: Int =
                    (contItem.context.getScreenBounds().width() / 2) - contItem.context.dpToPx(24)
                logo.layoutParams.width = pictureSizePx
                logo.layoutParams.height = pictureSizePx
                logo.requestLayout()
                background.layoutParams.width = pictureSizePx
                background.layoutParams.height = pictureSizePx
                background.requestLayout()

                // Missing fields become empty strings, so the blank checks and the listeners below
                // never receive null.
                val brandId: String = dataModelItem.id ?: ""
                val label: String = dataModelItem.label ?: ""
                val mediaUrl: String = dataModelItem.media?.preview?.url ?: ""
                val ratingDigit: String = dataModelItem.affiliates?.rating ?: ""
                val connectionObservableId: String = dataModelItem.affiliates?.observableId ?: ""

                // Only one of the label text and the logo image is visible: a blank preview URL
                // shows the label, and any other URL loads the image.
                if (mediaUrl.isBlank()) {
                    logoText.text = label
                    logoText.visibility = View.VISIBLE
                    logo.visibility = View.GONE
                } else {
                    logoText.visibility = View.GONE
                    logo.visibility = View.VISIBLE
                    logo.loadWithCallbackCompat(mediaUrl, ImageLoadListener(5))
                }

                // Looks up the model in fragment's ViewModelStore, using the default key format
                // that androidx ViewModelProvider builds from a class name.
                val owner = fragment
                val viewModelStore = owner.viewModelStore
                val factory = owner.defaultViewModelProviderFactory
                val extras = owner.defaultViewModelCreationExtras
                val provider = ViewModelResolver(viewModelStore, factory, extras)
                val modelClass = ReflectionRegistry.classOf(FavoriteBrandsViewModel::class.java)
                // A class with no qualified name, such as a local or anonymous class, cannot form
                // the key and is rejected.
                val qualifiedName = modelClass.qualifiedName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                val favoriteBrandsViewModel = provider.resolve(
                    modelClass,
                    "androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName
                ) as FavoriteBrandsViewModel

                // Rating wins over connection. When both are empty, the favorite view's image and
                // listener are cleared.
                when {
                    // A non-empty rating takes precedence even when a connection id is also
                    // present.
                    ratingDigit != "" -> {
                        favorite.setImageDrawable(
                            ContextResources.getDrawable(
                                contItem.context,
                                R.drawable.ic_star
                            )
                        )
                        favorite.setOnClickListener(
                            FavoriteClickListener(
                                favoriteBrandsViewModel,
                                brandId,
                                it,
                                this@GenderAdapter,
                                position
                            )
                        )
                    }

                    connectionObservableId != "" -> {
                        favorite.setImageDrawable(
                            ContextResources.getDrawable(
                                contItem.context,
                                R.drawable.ic_connect
                            )
                        )
                        favorite.setOnClickListener(
                            ActionClickListener2(
                                favoriteBrandsViewModel,
                                brandId,
                                it,
                                this@GenderAdapter,
                                position
                            )
                        )
                    }

                    else -> {
                        // Holders are reused, so clearing both values keeps a recycled view from
                        // showing the previous brand's icon and running its listener.
                        favorite.setImageDrawable(null)
                        favorite.setOnClickListener(null)
                    }
                }

                // The click listener captures the media URL, label and brand id as they were at
                // bind time.
                contItem.apply {
                    setOnClickListener(
                        ItemClickListener(
                            it,
                            this@GenderAdapter,
                            mediaUrl,
                            label,
                            brandId,
                        )
                    )
                }
            }
        }
    }

    /**
     * Each required child is looked up by ID. The first missing child stops creation with a
     * NullPointerException that names that ID's resource.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // These two IDs track which view to report. In the full layout, a missing favorite sets
        // missingId to checkedId, which by then holds the favorite's ID. A missing logo leaves
        // missingId at its initial value.
        var missingId = 2131362366
        var checkedId = 2131362364
        if (viewType == 0) {
            // The view is inflated with no parent, so the root's XML layout attributes are not
            // applied here.
            val view = inflater.inflate(R.layout.compact_item, null, false)
            val background = ViewFinder.findChildViewById(2131362364, view)
            if (background != null) {
                val logo = ViewFinder.findChildViewById(2131362366, view) as AppCompatImageView?
                if (logo != null) {
                    val layout = view as ConstraintLayout
                    val compactBinding = CompactItemBinding(layout, background, logo)
                    val holder = ItemViewHolder(layout)
                    holder.fullBinding = null
                    holder.compactBinding = compactBinding
                    return holder
                }
            } else {
                missingId = 2131362364
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        val view = inflater.inflate(R.layout.full_item, null, false)
        val background = ViewFinder.findChildViewById(2131362364, view)
        if (background != null) {
            checkedId = 2131362365
            val favorite = ViewFinder.findChildViewById(2131362365, view) as AppCompatImageView?
            if (favorite != null) {
                val logo = ViewFinder.findChildViewById(2131362366, view) as AppCompatImageView?
                if (logo != null) {
                    missingId = 2131362367
                    val logoText = ViewFinder.findChildViewById(2131362367, view) as AppCompatTextView?
                    if (logoText != null) {
                        missingId = 2131362556
                        val extraIcon = ViewFinder.findChildViewById(2131362556, view) as AppCompatImageView?
                        if (extraIcon != null) {
                            val layout = view as ConstraintLayout
                            val fullBinding = FullItemBinding(layout, background, favorite, logo, logoText, extraIcon)
                            val holder = ItemViewHolder(layout)
                            holder.fullBinding = fullBinding
                            holder.compactBinding = null
                            return holder
                        }
                    }
                }
            } else {
                missingId = checkedId
            }
        } else {
            missingId = checkedId
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * position is an adapter position, so the item index is position - 1. Position 0, the compact
     * tile, is ignored, and so is any call while the list is empty.
     */
    fun removeItem(position: Int) {
        var index = position
        if (index != 0 && items.isNotEmpty()) {
            try {
                // A position past the end is clamped to the last row. With 3 items, position 7
                // removes items[2] and notifies adapter position 3.
                if (index > items.size) {
                    index = items.size
                }
                items.removeAt(index - 1)
                // A negative position makes removeAt throw IndexOutOfBoundsException; it is
                // caught, so the list and the adapter stay unchanged.
                notifyItemRangeRemoved(index, 1)
            } catch (e: IndexOutOfBoundsException) {
            }
        }
    }
}
