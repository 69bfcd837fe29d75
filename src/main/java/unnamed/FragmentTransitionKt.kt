/*
 * Helpers for fragment shared-element transitions. impl is built once by reflection on bj2 and
 * stays null if construction fails or the instance is not an aj2, while nullImpl holds one xi2
 * instance. collectSharedElements hands the named views to the enter-transition callback of the
 * fragment picked by direction. findKeyForValue does a reverse lookup in a name map, and
 * setViewsVisibility applies one visibility to every view in a list.
 */
package unnamed

import android.view.View
import androidx.collection.ArrayMap
import androidx.fragment.app.Fragment
import java.util.ArrayList
import java.util.LinkedHashMap

public val nullImpl: xi2 = xi2()

public val impl: aj2? =
    try {
    val clazz = bj2::class.java
    // as? turns a wrong type into null rather than throwing, and any Exception from the reflective
    // call, such as a missing no-arg constructor, also ends in null.
    clazz.getDeclaredConstructor().newInstance() as? aj2
} catch (e: Exception) { null }

public fun collectSharedElements(
    inFragment: Fragment,
    outFragment: Fragment,
    isBack: Boolean,
    namedViews: ArrayMap<String, View>
) {
    // Going back uses the outgoing fragment's callback and going forward the incoming one's; with
    // no callback set, nothing happens.
    val callback = if (isBack) {
        outFragment.enterTransitionCallback
    } else {
        inFragment.enterTransitionCallback
    }
    if (callback != null) {
        val capturedSharedElements: MutableList<View> = ArrayList(namedViews.size)
        for (entry: MutableMap.MutableEntry<String, View> in namedViews.entries) {
            capturedSharedElements.add(entry.value)
        }
        // Both lists are filled from the same entries in the same iteration order, so index i in
        // each refers to one entry.
        val names: MutableList<String> = ArrayList(namedViews.size)
        for (entry: MutableMap.MutableEntry<String, View> in namedViews.entries) {
            names.add(entry.key)
        }
        // The third argument, the snapshots list, is passed as null.
        callback.onSharedElementStart(names, capturedSharedElements, null)
    }
}

public fun findKeyForValue(
    map: ArrayMap<String, String>,
    value: String
): String? {
    // Gathers every entry whose value equals the target, then returns the first key met while
    // iterating, or null if nothing matches; for {a→x, b→y} and x the result is a.
    val matches: MutableMap<String, String> = LinkedHashMap()
    for (entry: MutableMap.MutableEntry<String, String> in map.entries) {
        if (entry.value == value) matches.put(entry.key, entry.value)
    }
    val keys: MutableList<String> = ArrayList<String>(matches.size)
    for (entry: MutableMap.MutableEntry<String, String> in matches.entries) {
        keys.add(entry.key)
    }
    return keys.firstOrNull()
}

public fun setViewsVisibility(
    visibility: Int,
    views: ArrayList<View>
) {
    for (v: View in views) {
        v.setVisibility(visibility)
    }
}
