package unnamed

import android.content.Context
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.paging.PagingDataAdapter

/** A message of the inbox, as its adapter names it. */
typealias ResourceData = MessageItem

/** The inbox's model, as the inbox screen names it. */
typealias CommunicationController = DataViewModel

/** The paging adapter base (androidx.paging). */
typealias DiffAdapterBase<T, VH> = PagingDataAdapter<T, VH>

/** The hotline's link that the inbox's right icon opens; empty when the shop names none. */
fun RemoteDataSource2.currentText(): String = token.orEmpty()

/** A short toast of [message] over the fragment. */
fun Fragment.toast(message: String?) {
    Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
}

/**
 * [text] in the app's language when it names one of the app's strings (a key the server sends),
 * else the text as it came.
 */
fun Context.localize(text: String): String {
    val id = resources.getIdentifier(text, "string", packageName)
    return if (id != 0) getString(id) else text
}
