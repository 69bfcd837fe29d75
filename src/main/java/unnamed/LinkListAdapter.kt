/*
 * Shows a list of cities as tappable rows. setItems replaces the whole content and redraws every
 * row, and tapping a row passes that city's id and name to onSelected.
 */
package unnamed

import ua.callelix.intertop.R

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class LinkListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The adapter keeps its own list, and setItems copies new content into it instead of replacing
     * it.
     */
    var items: ArrayList<CityEntity> = arrayListOf()
    /**
     * Must be assigned before any row is tapped, or the click throws because the lateinit property
     * is still unset.
     */
    lateinit var onSelected: (String?, String?) -> Unit

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LinkItemBinding.bind(
            LayoutInflater.from(parent.context).inflate(
                R.layout.link_item,
                parent,
                false
            )
        )
        return ItemViewHolder(view.root).apply {
            // The binding is attached right after the holder is created, so onBindViewHolder can
            // reach the row's views through the holder.
            binding = view
        }
    }

    inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        lateinit var binding: LinkItemBinding
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        (holder as ItemViewHolder).binding.apply {
            title.text = item.getName()
            root.setOnClickListener { onSelected.invoke(item.getId(), item.getName()) }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(items: List<CityEntity>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }
}
