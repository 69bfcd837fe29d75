package unnamed

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** The views of one row of layout `option` (OptionsAdapter looks them up itself). */
class OptionBinding(
    val title: AppCompatTextView,
    val check: AppCompatImageView,
    val root: ConstraintLayout,
) : ViewBinding {
    override fun getRoot(): View = root
}
