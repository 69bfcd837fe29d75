/*
 * Builds Handlers whose messages are asynchronous, using whichever API the platform level allows.
 * On first load it also wraps such a handler for the main looper in a SessionApi, and any failure
 * there is ignored.
 */
package unnamed

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import java.lang.reflect.Constructor

/**
 * Creates asynchronous [Handler]s; builds a [SessionApi] on the main looper when first loaded.
 */
object MainHandlerFactory {

    @Volatile
    private var choreographer: Choreographer? = null

    init {
        kotlin.runCatching { SessionApi(createAsyncHandler(Looper.getMainLooper()), false) }
    }

    @JvmStatic
    fun createAsyncHandler(looper: Looper): Handler {
        // From P on, createAsync is called by reflection. Below P, the constructor that takes an
        // async flag is tried instead, and a plain synchronous Handler is the fallback when that
        // constructor is absent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Handler::class.java.getDeclaredMethod(
                    "createAsync",
                    Looper::class.java
            ).invoke(null, looper) as Handler
        }
        val constructor: Constructor<Handler>

        return try {
            constructor = Handler::class.java.getDeclaredConstructor(
                Looper::class.java,
                Handler.Callback::class.java,
                Boolean::class.javaPrimitiveType
            )
            constructor.newInstance(looper, null, true)
        } catch (ex: NoSuchMethodException) {
            Handler(looper)
        }
    }
}
