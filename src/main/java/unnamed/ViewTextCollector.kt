/*
 * Gathers short, lowercased text from Android views and checks it for fragments. Each entry point
 * first looks itself up in ErrorTracker.reportedErrors and bails out if it is present. Any
 * throwable is passed to ErrorTracker.reportCrash, after which the method returns null, or false
 * for anyContains. collectDescendantTexts and collectTexts walk view trees through
 * TouchListenerProvider. collectViewKeywords builds identifiers for a single view, and anyContains
 * matches those lists against fragments.
 */
package unnamed

import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import java.util.Locale

object ViewTextCollector {

    /**
     * Returns text from the touched view's siblings, each searched recursively, but never from the
     * touched view itself. With no parent group, the result is an empty list.
     */
    @JvmStatic
    fun collectDescendantTexts(touchedView: View): ArrayList<String>? {
        if (javaClass in ErrorTracker.reportedErrors) {
            return null
        }
        return try {
            val collected = ArrayList<String>()
            val parent: ViewGroup? = TouchListenerProvider.findParentGroup(touchedView)
            if (parent != null) {
                for (sibling in TouchListenerProvider.childrenOf(parent)) {
                    if (touchedView != sibling) {
                        // If a nested collectTexts fails and returns null, the !! throws, the
                        // outer catch reports it, and this whole call returns null.
                        collected.addAll(collectTexts(sibling)!!)
                    }
                }
            }
            collected
        } catch (any: Throwable) {
            ErrorTracker.reportCrash(javaClass, any)
            null
        }
    }

    /**
     * Builds candidate keywords from the view key, tag, content description and resource entry
     * name, in that order.
     */
    @JvmStatic
    fun collectViewKeywords(target: View): ArrayList<String>? {
        if (javaClass in ErrorTracker.reportedErrors) {
            return null
        }
        return try {
            val raw = ArrayList<String>()
            raw.add(TouchListenerProvider.viewKey(target))

            target.tag?.let { raw.add(it.toString()) }
            target.contentDescription?.let { raw.add(it.toString()) }

            // Зчитування імені ресурсу за ідентифікатором view
            try {
                if (target.id != View.NO_ID) {
                    // getResourceName yields "package:type/entry", for example "app:id/button".
                    // Splitting on "/" gives two parts, so "button" is kept.
                    val fullId = target.resources.getResourceName(target.id)
                    val parts = fullId.split("/".toRegex()).toTypedArray()
                    if (parts.size == 2) {
                        raw.add(parts[1])
                    }
                }
            } catch (n: Resources.NotFoundException) {
                // ignore
            }

            // Фільтрація та нормалізація (короткі слова та регістр)
            val filtered = ArrayList<String>()
            for (word in raw) {
                // Drops empty strings and any longer than 100 characters; the collectTexts limit
                // is 99.
                if (word.length in 1..100) {
                    filtered.add(word.lowercase(Locale.getDefault()))
                }
            }
            filtered
        } catch (any: Throwable) {
            ErrorTracker.reportCrash(javaClass, any)
            null
        }
    }

    /**
     * Substring match of each value against each fragment. For example, ["login_button"] with
     * ["login"] returns true on the first hit.
     */
    @JvmStatic
    fun anyContains(checkFrom: ArrayList<String>, hitFragments: ArrayList<String>): Boolean {
        if (javaClass in ErrorTracker.reportedErrors) return false
        return try {
            for (value in checkFrom) {
                // Values are skipped once this object is in reportedErrors, and a throw inside one
                // value is reported without stopping the loop.
                if (this in ErrorTracker.reportedErrors) continue
                try {
                    for (fragment in hitFragments) {
                        if (value.contains(fragment)) {
                            return true
                        }
                    }
                } catch (e: Throwable) {
                    ErrorTracker.reportCrash(this, e)
                }
            }
            false
        } catch (any: Throwable) {
            ErrorTracker.reportCrash(javaClass, any)
            false
        }
    }

    fun collectTexts(target: View): ArrayList<String>? {
        if (this in ErrorTracker.reportedErrors) {
            return null
        }
        return try {
            val result = ArrayList<String>()
            // EditText must come before TextView because it is a TextView subclass, so typed input
            // is never collected.
            when (target) {
                is EditText -> Unit
                is TextView -> {
                    val body = target.text.toString()
                    if (body.length in 1..99) {
                        result.add(body.lowercase(Locale.getDefault()))
                    }
                }
                else -> {
                    // Every other view is expanded through TouchListenerProvider.childrenOf and
                    // collected recursively, so leaves deep in a layout contribute their text.
                    for (inner in TouchListenerProvider.childrenOf(target)) {
                        result.addAll(collectTexts(inner)!!)
                    }
                }
            }
            result
        } catch (e: Throwable) {
            ErrorTracker.reportCrash(this, e)
            null
        }
    }
}
