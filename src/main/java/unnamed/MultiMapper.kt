/*
 * Picks one mapping by id. Id 0 turns a File into a SyncedCounterSource over its canonical
 * absolute path, id 1 describes a PresetInput, and any other id describes a Class through
 * TypeDescriptors.
 */
package unnamed

import java.io.File
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class MultiMapper(size: Int, val id: Int) : Lambda<Any?>(size), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (id) {
            0 -> {
                val absolutePath: String = (p1 as File).getCanonicalFile().absolutePath
                return SyncedCounterSource(absolutePath)
            }

            1 -> {
                val item = p1 as PresetInput
                // The text is the full-preset format, then " | ", then the label of the resolved
                // type.
                return FormatPresets.FULL_PRESET.format(item) + " | " + TypeResolver.resolve(item).getLabel()
            }

            else -> {
                return TypeDescriptors.describe(p1 as Class<*>)
            }
        }
    }

    companion object {
        @JvmField
        val FILE_PATH: MultiMapper = MultiMapper(1, 0)
        @JvmField
        val ITEM_DESCRIPTION: MultiMapper = MultiMapper(1, 1)
        @JvmField
        val CLASS_NAME: MultiMapper = MultiMapper(1, 2)
    }
}
