/*
 * A zero-argument function whose every call throws NullPointerException.
 */
package unnamed

import kotlin.jvm.functions.Function0

public class PlaceholderProvider<Key, Value> : Function0<Nothing> {
    public override fun invoke(): Nothing {
        throw NullPointerException()
    }
}
