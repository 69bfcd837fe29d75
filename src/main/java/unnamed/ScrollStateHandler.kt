package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView
import ua.callelix.intertop.R

/** The footer of a paged list: a spinner while the next page loads. */
class ScrollStateHandler : LoadStateAdapter<ScrollStateHandler.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_load_state, parent, false))

    override fun onBindViewHolder(holder: Holder, loadState: LoadState) {
        holder.itemView.visibility = if (loadState is LoadState.Loading) View.VISIBLE else View.GONE
    }
}
