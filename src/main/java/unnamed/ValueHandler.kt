/*
 * Abstract base that puts many unrelated hooks behind one type code: a database write, suspend
 * loads, URI handling, path building, window styling and state copying. Subclasses supply the
 * abstract parts, while writeWith, addAllItems and onAttachWindow have defaults.
 */
package unnamed

import android.graphics.Path
import android.net.Uri
import android.view.InputEvent
import android.view.View
import android.view.Window

import androidx.annotation.NonNull

abstract class ValueHandler(val type: Int) {
    companion object {
        /**
         * Volatile so that a listener assigned on one thread is visible to the others.
         */
        @JvmField
        @Volatile
        var defaultListener: xb3.a? = null
    }

    abstract fun getKey(): String

    open fun writeWith(db: gq5, value: Any?) {
        // A null value is skipped, so no statement is requested.
        if (value == null) return

        // The statement that x1 returns for getKey() is filled by writeValue before o1 runs, and
        // use closes it even if either step throws.
        db.x1(getKey()).use { statement ->
            writeValue(statement, value)

            statement.o1()
        }
    }

    abstract fun writeValue(statement: mq5, value: Any?): Unit

    /**
     * Only type 12 prints its data; any other type uses the default object string.
     */
    override fun toString(): String = if (type == 12) getData().toString() else super.toString()

    abstract fun getData(): Any

    abstract suspend fun loadSuspended(): Any?

    abstract fun writeBytes(bytes: ByteArray, offset: Int, length: Int)

    abstract suspend fun fetchAsync(request: ta6): Any?
    abstract suspend fun handleUri(uri: Uri, event: InputEvent?): Any?
    abstract suspend fun resolveUri(uri: Uri): Any?

    open fun addAllItems(target: e70, collection: Collection<*>) {
        target.y0(elements = collection)
    }

    abstract fun setAlpha(value: Any?, alpha: Float)
    abstract fun measureValue(value: Any?): Float
    abstract fun initState(state: e70)
    abstract fun copyState(dest: e70, src: e70)
    abstract fun applyWindowState(
        primaryStyle: cm6,
        secondaryStyle: cm6,
        window: Window,
        view: View,
        primaryFlag: Boolean,
        secondaryFlag: Boolean
    )

    @NonNull
    abstract fun createPath(x1: Float, y1: Float, x2: Float, y2: Float): Path
    /**
     * Empty by default, so subclasses override it only when they need the window.
     */
    open fun onAttachWindow(window: Window) {}
    abstract fun resolveKeys(key: String, values: List<*>): List<*>
    abstract fun createFilter(type: ae3, objects: List<*>): of3<*>?
    abstract fun createRequest(type: ti3): u07<*>
}
