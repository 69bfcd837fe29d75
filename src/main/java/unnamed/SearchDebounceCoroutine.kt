/*
 * Waits delayMillis, then passes the current text to input. If the coroutine is cancelled during
 * the delay, the call is skipped.
 */
package unnamed

import android.text.Editable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class SearchDebounceCoroutine(
    val delayMillis: Long,
    val input: (String) -> Unit,
    val newText: Editable,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(
        scope: CoroutineScope,
    ) {
        delay(delayMillis)

        // Reads the Editable only now, so edits made during the wait are included.
        input.invoke(newText.toString())
    }
}
