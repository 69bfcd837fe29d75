/*
 * Throwable helpers that add a suppressed exception only when it differs from the receiver, and
 * render a full stack trace as a string.
 */
package unnamed

import java.io.PrintWriter
import java.io.StringWriter

inline fun Throwable.addSuppressed(other: Throwable) {
    // Identity check keeps a throwable from being suppressed into itself.
    if (this !== other) {
        Defaults2.defaultOptions.addSuppressed(this, other)
    }
}

inline fun Throwable.stackTraceToString(): String {
    val sw = StringWriter()
    val pw = PrintWriter(sw)
    printStackTrace(pw)
    pw.flush()
    return sw.toString()
}
