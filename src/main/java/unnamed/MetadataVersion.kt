/*
 * Holds a metadata version made of ints, with a fixed latest version and a reader that builds one
 * from a binary stream.
 */
package unnamed

import java.io.DataInputStream
import java.io.IOException
import java.io.InputStream

class MetadataVersion(vararg numbers: Int) : BinaryVersion(*numbers) {
    companion object {
        @JvmField
        val LATEST_VERSION = MetadataVersion(1, 0, 7)

        init {
            MetadataVersion()
        }
    }

    object Reader2 {
        /** Reads a count followed by that many version numbers. */
        @JvmStatic
        @Throws(IOException::class)
        fun read(input: InputStream): MetadataVersion {
            val data = DataInputStream(input)
            // readInt is big-endian, and a count of zero or less gives an empty version.
            val count = data.readInt()
            val version = (1..count).map { data.readInt() }
            return MetadataVersion(*version.toIntArray())
        }
    }
}
