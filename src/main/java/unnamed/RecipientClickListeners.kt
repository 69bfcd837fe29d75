package unnamed

import android.view.View
import androidx.fragment.app.FragmentActivity

/**
 * The checkout recipient's edit button: the recipient form opens for that recipient ([kind] 17,
 * the only kind the checkout uses).
 */
class EditRecipientListener(
    private val kind: Int,
    private val recipient: PreOrderRecipient,
    private val activity: FragmentActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        (activity as ChatActions).showDialog(recipient.id.orEmpty(), false)
    }
}

/**
 * The checkout recipient's change button: the recipient form opens empty, for another recipient
 * of the order ([kind] 6, the only kind the checkout uses).
 */
class RecipientChangeListener(
    private val activity: FragmentActivity,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        (activity as ChatActions).showDialog("", true)
    }
}
