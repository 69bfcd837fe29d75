/*
 * Presents a BufferedReader's lines as a lazy sequence. Every iterator pulls from the same reader,
 * so lines one iterator consumes are gone for the others.
 */
package unnamed

import java.io.BufferedReader

internal class LinesSequence(private val reader: BufferedReader) : Sequence<String> {
    override fun iterator(): Iterator<String> {
        return LineIterator()
    }

    private inner class LineIterator : Iterator<String> {
        var nextLine: String? = null
        var endOfInput = false
        override fun hasNext(): Boolean {
            // Reads at most one line ahead. After readLine returns null, endOfInput stops any
            // further reads.
            if (nextLine == null && !endOfInput) {
                nextLine = reader.readLine()
                if (nextLine == null) endOfInput = true
            }
            return nextLine != null
        }

        override fun next(): String {
            if (hasNext()) {
                val line = nextLine
                nextLine = null
                return line!!
            } else {
                throw NoSuchElementException()
            }
        }
    }
}
