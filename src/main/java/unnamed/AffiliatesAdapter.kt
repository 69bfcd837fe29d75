/*
 * Shows a list of BrandEntity items as RecyclerView rows. Each row's binding is built from one
 * inflated ImageView, and rows read items by position when they are bound.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

public class AffiliatesAdapter(
    @JvmField public val clickListener: AffiliateClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The caller assigns this list directly. getItemCount and onBindViewHolder both read it, so an
     * empty list gives zero rows.
     */
    @JvmField
    public var items: List<BrandEntity> = emptyList()

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds only for holders made by onCreateViewHolder, which always returns
        // AffiliateViewHolder.
        val viewHolder = holder as AffiliateViewHolder
        val item = items[position]
        with(viewHolder.binding) {
            // The image loads only when media, right and coverImage are all present. Otherwise
            // rightIcon is cleared.
            val coverImage = item.media?.right?.coverImage
            if (coverImage != null) {
                ImageLoader.loadWithCallback(rightIcon, coverImage, LoadCallback(3))
            } else {
                rightIcon.setImageDrawable(null)
            }
            leftIcon.setOnClickListener(DispatchClickListener(5, clickListener, item))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = LayoutInflation.inflate(parent, 2131558681, parent, false)
            ?: throw NullPointerException("rootView")
        // The inflated root must be an ImageView or this cast throws. The same view is passed as
        // both arguments of IconPairBinding.
        val imageView = view as ImageView
        val binding = IconPairBinding(imageView, imageView)
        return AffiliateViewHolder(binding)
    }
}
