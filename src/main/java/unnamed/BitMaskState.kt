package unnamed

/**
 * Utility class to manage multiple boolean (on/off) values using a bit-mask like internal storage.
 */
class BitMaskState(
        val bitsType: TypeDescriptor,
        val listener: BitMaskListener,
) {
    var bits: Long
    val words: LongArray

    init {
        val e = bitsType.getSize()
        if (e <= 64) {
            // Positions at and above the size are set; e=3 leaves the low 3 bits clear. In Kotlin,
            // -1L shl 64 equals -1L, so 64 needs its own case.
            bits = if (e == 64) 0 else -1L shl e
            words = EMPTY_WORDS
        } else {
            bits = 0
            // Beyond 64, words holds the rest: e=100 gives one word, whose bits 36 and up are set.
            var i = e - 1 ushr 6
            words = LongArray(i)
            if (e and 0x3f != 0) {
                i--
                words[i] = -1L shl e
            }
        }
    }

    companion object {
        @JvmField
        val EMPTY_WORDS = LongArray(0)

    }
}
