package unnamed

import java.util.Collections
import java.util.WeakHashMap

object CrashReporter {

    @JvmField
    var enabled: Boolean = false

    // Backed by a WeakHashMap, so the stored objects can still be garbage collected.
    @JvmField
    val reportedErrors: MutableSet<Any> = Collections.newSetFromMap(WeakHashMap<Any, Boolean>())

    @JvmStatic
    fun reportCrash(
        key: Any,
        error: Throwable?,
    ) {
        if (!enabled) return

        // The key is recorded before the remaining checks, so it is kept even when nothing is
        // saved.
        reportedErrors.add(key)

        com.facebook.e.a_4
        if (!com.facebook.o.c()) return

        ErrorAnalyzer.analyze(error)
        CrashData.Builder.build(error, CrashData.Type.CrashShield).save()
    }
}
