/*
 * Pairs a back-press callback with its optional lifecycle owner as a value: two infos are equal
 * when callback and owner both match, and the hash is callback hash times 31 plus owner hash, or 0
 * without owner.
 */
package unnamed

import androidx.lifecycle.LifecycleOwner

class OnBackPressedCallbackInfo(
    val owner: LifecycleOwner?,
    val callback: BackPressedCallback
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OnBackPressedCallbackInfo) return false
        if (callback != other.callback) return false
        if (owner != other.owner) return false
        return true
    }

    override fun hashCode(): Int = callback.hashCode() * 31 + (owner?.hashCode() ?: 0)

    override fun toString(): String = "OnBackPressedCallbackInfo(callback=$callback, owner=$owner)"
}
