/*
 * Reads and writes whole files as UTF-8. Reading hands a reader to CodecUtils.readAll and closes
 * it afterwards. Writing opens the file, truncating any old content, and passes the text to
 * writeTextImpl. For long texts, one encoder and two fixed buffers are reused across chunks, so no
 * full byte copy of the text is built.
 */
package unnamed

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStreamReader
import java.nio.ByteBuffer
import java.nio.CharBuffer
import java.nio.charset.Charset
import java.nio.charset.CoderResult
import java.nio.charset.CodingErrorAction
import kotlin.math.ceil
import kotlin.math.min
import kotlin.text.Charsets

public open class TextFiles : FilePathFunctions {
    public constructor() : super(0)

    public constructor(@Suppress("UNUSED_PARAMETER") flags: Int) : super(0)

    public companion object {
        @JvmStatic
        public fun readText(
            file: File,
        ): String {
            InputStreamReader(FileInputStream(file), Charsets.UTF_8).use { reader ->
                return CodecUtils.readAll(reader)
            }
        }

        @JvmStatic
        public fun writeText(
            file: File,
            text: String,
        ) {
            FileOutputStream(file).use { fos ->
                writeTextImpl(fos, text, Charsets.UTF_8)
            }
        }

        // Writes `text` to `fos`; texts shorter than 16384 chars are encoded in one go,
        // longer ones in chunks of 8192 chars, carrying a trailing unencoded char over.
        @JvmStatic
        public fun writeTextImpl(
            fos: FileOutputStream,
            text: String,
            charset: Charset,
        ) {
            if (text.length < (16 * 1024)) {
                fos.write(text.toByteArray(charset))
                return
            }

            var encoder = charset.newEncoder()
            encoder = encoder
                .onMalformedInput(CodingErrorAction.REPLACE)
                .onUnmappableCharacter(CodingErrorAction.REPLACE)

            val chunkSize = 8192
            val input = CharBuffer.allocate(chunkSize)
            // Sized for the worst case of maxBytesPerChar bytes per input char, for example 8192 ×
            // 3 = 24576 bytes for UTF-8, so one chunk always fits.
            val out = ByteBuffer.allocate(chunkSize * ceil(encoder.maxBytesPerChar()).toInt())

            var carryOver = 0
            var pos = 0
            while (pos < text.length) {
                // A carried char already sits at index 0, so after a carry at most 8191 new chars
                // are copied in behind it.
                val n = min(chunkSize - carryOver, text.length - pos)
                val end = pos + n

                text.toCharArray(input.array(), carryOver, pos, end)
                input.limit(n + carryOver)
                // Assumes a char will be left over. It is reset to 0 below when the encoder
                // consumes every char.
                carryOver = 1

                // endOfInput is true only for the final chunk, so a lone high surrogate at a
                // chunk's end is left unread instead of being replaced.
                val encodeResult: CoderResult = encoder.encode(input, out, end == text.length)
                if (!encodeResult.isUnderflow) {
                    fail("Check failed.".toString())
                    break
                }

                fos.write(out.array(), 0, out.position())

                // The unread char is moved to index 0 so the next chunk can pair it with its low
                // half.
                if (input.position() != input.limit()) {
                    input.put(0, input.get())
                } else {
                    carryOver = 0
                }
                input.clear()
                out.clear()
                pos = end
            }
        }
    }
}
