/*
 * Log tags built as "m." plus a value from e, rebuilt on each read.
 */
package unnamed

import com.facebook.e

val STag: String
    get() = String.format("m.%s", e.s)
val DEFAULT = 0
val RTag: String
    get() = String.format("m.%s", e.r)
