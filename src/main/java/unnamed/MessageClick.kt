package unnamed

import android.view.View

/**
 * Taps on the inbox's cards (ProductListAdapter2; moved out of DispatchClickListener 15 and
 * ClickHandler2 9, and IndexedClickListener 13, which no file held): each hands the tapped link to
 * the screen's listener. The adapter attaches them only where that link is non-empty.
 */
class MessageClick(
    val kind: Int,
    val target: Any?,
    val payload: Any?,
) : View.OnClickListener {

    @Suppress("UNCHECKED_CAST")
    override fun onClick(v: View) {
        when (kind) {
            // A labelled row.
            15 -> {
                (target as (Any?) -> Unit).invoke((payload as ResourceData).link)
            }
            // A poster.
            9 -> {
                val callback = target as (Any?) -> Unit
                val data = payload as ResourceData
                callback.invoke(data.link)
            }
            // A product preview: the product's link, else the message's.
            13 -> {
                (target as (Any?) -> Unit).invoke(payload as String)
            }
            else -> throw IllegalArgumentException("No click of kind $kind")
        }
    }
}
