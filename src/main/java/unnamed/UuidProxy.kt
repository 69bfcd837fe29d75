/*
 * Stands in for a Uuid during Java serialization. It writes the two 64-bit halves, most
 * significant first, reads them back in that same order, and readResolve returns a real Uuid.
 */
package unnamed

import java.io.Externalizable
import java.io.ObjectInput
import java.io.ObjectOutput

/**
 * Used to serialize [Uuid].
 */
internal class UuidProxy(
    private var mostSignificantBits: Long,
    private var leastSignificantBits: Long,
) : Externalizable {

    /**
     * Externalizable needs a no-argument constructor; readExternal fills in the fields afterwards.
     */
    constructor() : this(0L, 0L)

    /**
     * This function is required to deserialize [Uuid].
     */
    @Suppress("unused")
    private fun readResolve(): Any = if (mostSignificantBits == 0L && leastSignificantBits == 0L) {
        // An all-zero pair resolves to the shared NIL instance instead of a new one.
        Uuid.NIL
    } else {
        Uuid(mostSignificantBits, leastSignificantBits)
    }

    override fun readExternal(input: ObjectInput) {
        mostSignificantBits = input.readLong()
        leastSignificantBits = input.readLong()
    }

    override fun writeExternal(output: ObjectOutput) {
        output.writeLong(mostSignificantBits)
        output.writeLong(leastSignificantBits)
    }

    companion object {
        @Suppress("unused")
        private const val serialVersionUID = 0L
    }
}
