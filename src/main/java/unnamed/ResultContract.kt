/*
 * Base contract for an activity result: it builds the launch Intent from an input and turns a
 * result code and Intent into output.
 */
package unnamed

import android.content.Context
import android.content.Intent
import java.io.Serializable

abstract class ResultContract<I, O> {

    abstract fun createIntent(context: Context, input: I): Intent

    abstract fun parseResult(resultCode: Int, intent: Intent?): O

    open fun getSynchronousResult(context: Context, input: I): ImmediateResult<O>? {
        return null
    }

    class ImmediateResult<T>(t: Serializable) {
        /**
         * The unchecked cast can't be verified at runtime, so a wrong type fails only where value
         * is used as T.
         */
        @Suppress("UNCHECKED_CAST")
        val value: T = t as T
    }
}
