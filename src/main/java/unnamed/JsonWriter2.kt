/*
 * Appends JSON text to a shared char buffer, writing raw characters and quoted strings whose
 * escaping is driven by EscapeTable. The atStart flag and the empty onBegin and onEnd hooks let
 * subclasses track state.
 */
package unnamed

internal open class JsonWriter2 (
    val buffer: JsonBuffer
) {
    /**
     * Stays true until markNotEmpty runs, and only this class and its subclasses can assign it.
     */
    var atStart = true
    protected set
    open fun markNotEmpty() {
        atStart = false
    }
    open fun onEnd() {}
    open fun onBegin() {}
    fun writeChar(c: Char) {
        buffer.ensureCapacity(buffer.size, 1)
        buffer.chars[buffer.size++] = c
    }
    /**
     * Copies the string in unescaped, then scans it, and rewrites the tail in place only from the
     * first flagged character. For example, with size 10 and a 3-character string that has no
     * flagged characters, the quotes land at 10 and 14 and size becomes 15.
     */
    open fun writeString(string: String) {
        buffer.ensureCapacity(buffer.size, string.length + 2)
        val quoteIndex = buffer.size++
        buffer.chars[quoteIndex] = '"'
        string.toCharArray(buffer.chars, buffer.size, 0, string.length)
        val end = buffer.size + string.length

        var offset = buffer.size
        while (offset < end) {
            val char = buffer.chars[offset]
            if (char.code < EscapeTable.flags.size && EscapeTable.flags[char.code] != 0.toByte()) {
                // rewrite the rest of the string from the first character that needs escaping
                for (i in (offset - buffer.size) ..< string.length) {
                    buffer.ensureCapacity(offset, 2)
                    val cc = string[i]
                    if (cc.code < EscapeTable.flags.size) {
                        val flag = EscapeTable.flags[cc.code]
                        if (flag != 0.toByte()) {
                            // A flag of 1 means the table's replacement string is substituted. Any
                            // other nonzero flag is itself the character written after a
                            // backslash.
                            if (flag == 1.toByte()) {
                                val replacement = EscapeTable.strings[cc.code]!!
                                buffer.ensureCapacity(offset, replacement.length)
                                replacement.toCharArray(buffer.chars, offset, 0, replacement.length)
                                offset += replacement.length
                                buffer.size = offset
                            } else {
                                buffer.chars[offset] = '\\'
                                buffer.chars[offset + 1] = flag.toInt().toChar()
                                offset += 2
                                buffer.size = offset
                            }
                            continue
                        }
                    }

                    buffer.chars[offset++] = cc
                }

                buffer.ensureCapacity(offset, 1)
                buffer.chars[offset] = '"'
                buffer.size = offset + 1

                return
            } else ++offset
        }
        buffer.chars[end] = '"'
        buffer.size = end + 1
    }
}
