/*
 * When run, casts the held view to ImageView and makes it invisible.
 */
package unnamed

import android.view.View
import android.widget.ImageView

class HideViewRunnable(private val view: View) : Runnable {
    override fun run() {
        val image = view as ImageView
        image.setVisibility(View.INVISIBLE)
    }
}
