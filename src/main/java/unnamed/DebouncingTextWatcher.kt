package unnamed

import android.text.Editable
import android.text.TextWatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * Hands the text to action once typing has paused for DELAY_MILLIS: each edit cancels the job of
 * the previous one (kept in jobHolder) and starts a new delayed one in scope.
 */
class DebouncingTextWatcher(
    val jobHolder: Ref.ObjectRef<Job>,
    val scope: CoroutineScope,
    val action: (String) -> Unit,
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        jobHolder.element?.cancel()
        if (s == null) return
        val debounce = SearchDebounceCoroutine(DELAY_MILLIS, action, s)
        jobHolder.element = scope.launch { debounce(this) }
    }

    private companion object {
        const val DELAY_MILLIS = 500L
    }
}
