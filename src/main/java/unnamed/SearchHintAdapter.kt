/*
 * Shows DealEntity items as image rows in a RecyclerView, each row loading its brand image and
 * passing its own item to the listener on click.
 */
package unnamed

import ua.callelix.intertop.R

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

class SearchHintAdapter(val items: List<DealEntity>, val clickListener: LambdaAdapter) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    
    inner class SearchHintViewHolder(val binding: ImageItemBinding) : RecyclerView.ViewHolder(binding.rootView)
    
    override fun getItemCount(): Int = items.size
    
    /**
     * The cast expects every holder to come from onCreateViewHolder; when media, brand or path is
     * null, no image load is started.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = with((holder as SearchHintViewHolder).binding) {
        val model = items[position]
        model.media?.brand?.path?.let { TextViewUtils.loadPlaceholder(imageView, it) }
        rootView.setOnClickListener { clickListener.onClick(model) }
    }
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = SearchHintViewHolder(
            ImageItemBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.image_item, parent, false))
    )
}
