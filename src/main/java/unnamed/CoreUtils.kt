/*
 * Gathers unrelated, stateless helpers around one small class. Instances differ only by an integer
 * kind, and each instance serves as a fixed implementation of several interfaces: an input that is
 * always at end of stream, a byte-buffer file writer, a one-character body converter, a float
 * reader, a start strategy and a codeword encoder that packs digit pairs. The companion holds
 * shared instances, marker constants and static functions for URL paths, price views, hash mixing,
 * byte xor and concatenation, cascading work cancellation and reflection lookups. The only things
 * these calls change are the arguments passed in, such as buffers, views, the encoding context and
 * the work database.
 */
package unnamed

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.ResourceManagerInternal
import androidx.media3.common.ParserException
import androidx.media3.decoder.DecoderInputBuffer
import com.google.android.gms.common.annotation.KeepForSdk
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.nio.ByteBuffer
import java.util.Collections

/**
 * Implements several small single-method interfaces and holds unrelated static helpers.
 */
@KeepForSdk
class CoreUtils(@JvmField val kind: Int) :
    FileEncoder<ByteBuffer>,
    GraphSearch.Neighbors<ParameterDescriptor>,
    SampleInput,
    BodyConverter<ResponseBodyData, Char>,
    StartStrategy,
    CodewordEncoder,
    ValueReader<Float> {

    /**
     * Reports readiness unconditionally, so callers never wait on this input.
     */
    override fun isReady(): Boolean {
        return true
    }

    /**
     * Moves one step along the override graph: each descriptor that this one overrides is mapped
     * to its original descriptor, and these are the neighbours a search visits next.
     */
    override fun getNeighbors(current: ParameterDescriptor): Iterable<ParameterDescriptor> {
        return current.overridden().map { it.originalDescriptor() }
    }

    /**
     * Every read ignores the format holder and read flags and only flags the buffer, so this input
     * behaves as a stream that has already finished.
     */
    override fun readData(formatHolder: MediaFormatHolder, buffer: DecoderInputBuffer, readFlags: Int): Int {
        // Marks the buffer as end of stream.
        buffer.setFlags(4)
        return -4
    }

    /**
     * Yields a flow holding the single START command, whatever the subscription count.
     */
    override fun command(subscriptionCount: SubscriptionCountFlow): CommandFlow {
        val command = ShareCommand.START
        return SingleValueFlow(command, 1)
    }

    override fun maybeThrowError() {}

    /**
     * Returns zero for any position.
     */
    override fun skipData(positionUs: Long): Int {
        return 0
    }

    /**
     * Writes the whole buffer to the file and returns true. An IOException becomes false and is
     * logged only when debug logging is enabled for the tag. Other exceptions propagate, and the
     * options are ignored.
     */
    override fun encode(data: ByteBuffer, file: File, options: EncodeOptions): Boolean {
        return try {
            ByteBufferFiles.writeToFile(data, file)
            true
        } catch (exception: IOException) {
            if (Log.isLoggable("ByteBufferEncoder", Log.DEBUG)) {
                Log.d("ByteBufferEncoder", "Failed to write data", exception)
            }
            false
        }
    }

    /**
     * Reads the whole body as a string and accepts only a body of one character. Any other length,
     * including empty, reaches failWithLength. Because this function must return a Char, that call
     * cannot return normally.
     */
    override fun convert(value: ResponseBodyData): Char {
        val body = value.string()
        if (body.length == 1) {
            return body[0]
        }
        ConversionFailures.failWithLength(body.length, "Expected body of length 1 for Character conversion but was ")
    }

    @Throws(JsonInputException::class)
    override fun parse(reader: JsonInput, scale: Float): Float {
        return JsonValues.readFloat(reader, scale)
    }

    /**
     * First counts the run of digits starting at pos. A run of two or more packs the next two
     * digits into one codeword as first*10+second+130 and advances pos by 2, so "42" gives
     * 4*10+2+130 = 172. With three digits only two are packed, and the third is left for the next
     * call.
     */
    override fun encode(context: EncodingState) {
        val message = context.message
        val start = context.pos
        val length = message.length
        var end = start
        while (end < length && HighLevelCoding.isDigit(message[end])) {
            end++
        }
        if (end - start >= 2) {
            var first = message[context.pos].code
            var second = message[context.pos + 1].code
            if (!HighLevelCoding.isDigit(first.toChar()) || !HighLevelCoding.isDigit(second.toChar())) {
                throw IllegalArgumentException("not digits: " + first.toChar() + second.toChar())
            }
            first -= 48
            second -= 48
            // Two digits are packed into one codeword.
            context.writeCodeword((second + first * 10 + 130).toChar())
            context.pos += 2
            return
        }
        val current = context.currentChar()
        // With fewer than two digits, the look-ahead picks the mode. Mode 0 writes the current
        // character itself. Modes 1 to 5 write a mode-specific codeword and set newEncoding but
        // leave pos unchanged, so the encoder for the new mode consumes the character.
        when (val mode = HighLevelCoding.lookAheadTest(message, context.pos, 0)) {
            0 -> {
                // Extended characters take two codewords, the prefix and then the code minus 127,
                // so code 200 is written as the prefix followed by 73.
                if (HighLevelCoding.isExtendedAscii(current)) {
                    context.writeCodeword('\u00eb')
                    context.writeCodeword((current.code - 127).toChar())
                    context.pos++
                    return
                }
                // Plain characters are shifted up by one, so 'A' (65) is written as 66.
                context.writeCodeword((current.code + 1).toChar())
                context.pos++
            }
            1 -> {
                context.writeCodeword('\u00e6')
                context.newEncoding = 1
            }
            2 -> {
                context.writeCodeword('\u00ef')
                context.newEncoding = 2
            }
            3 -> {
                context.writeCodeword('\u00ee')
                context.newEncoding = 3
            }
            4 -> {
                context.writeCodeword('\u00f0')
                context.newEncoding = 4
            }
            5 -> {
                context.writeCodeword('\u00e7')
                context.newEncoding = 5
            }
            else -> Failures.illegalState("Illegal mode: $mode")
        }
    }

    /**
     * Only kind 20 has a custom name; every other kind falls back to the default Object string.
     */
    override fun toString(): String {
        return when (kind) {
            20 -> "SharingStarted.Eagerly"
            else -> super.toString()
        }
    }

    /**
     * The three shared instances differ only in kind, and among the shown members only toString
     * reads kind.
     */
    companion object {
        @JvmField
        val INSTANCE = CoreUtils(8)

        @JvmField
        val SENTINEL = Any()

        @JvmField
        val MARKER = MarkerState()

        @JvmField
        val COMPLETING_ALREADY = NamedSymbol("COMPLETING_ALREADY")

        @JvmField
        val COMPLETING_WAITING_CHILDREN = NamedSymbol("COMPLETING_WAITING_CHILDREN")

        @JvmField
        val COMPLETING_RETRY = NamedSymbol("COMPLETING_RETRY")

        @JvmField
        val TOO_LATE_TO_CANCEL = NamedSymbol("TOO_LATE_TO_CANCEL")

        @JvmField
        val SEALED = NamedSymbol("SEALED")

        @JvmField
        val EMPTY_NEW = EmptyState(false)

        @JvmField
        val EMPTY_ACTIVE = EmptyState(true)

        @JvmField
        val NO_OWNER = NamedSymbol("NO_OWNER")

        @JvmField
        val NULL = NamedSymbol("NULL")

        @JvmField
        val UNINITIALIZED = NamedSymbol("UNINITIALIZED")

        @JvmField
        val SECOND_INSTANCE = CoreUtils(16)

        @JvmField
        val THIRD_INSTANCE = CoreUtils(18)

        @JvmStatic
        fun segmentOf(value: Any?): ListSegment {
            // Any value other than the CLOSED marker is cast to ListSegment, so null or a
            // non-segment value fails the cast. CLOSED reaches illegalState, which cannot return
            // because the function needs a result.
            if (value !== SegmentMarkers.CLOSED) {
                return value as ListSegment
            }
            Failures.illegalState("Does not contain segment")
        }

        @JvmStatic
        fun isClosed(value: Any?): Boolean {
            return value === SegmentMarkers.CLOSED
        }

        @JvmStatic
        fun buildPath(uri: Uri?, prefix: String): String {
            // A null uri counts as an empty path and query. The path keeps only what follows the
            // first occurrence of prefix, or all of it if prefix is absent, and prefix is put back
            // in front. Example: prefix "/api", path "/v1/api/items" and query "a=1" give
            // "/api/items", which ends as "api/items?a=1".
            val path = uri?.path ?: ""
            val query = uri?.query ?: ""
            return withQuery(prefix + path.substringAfter(prefix, path), query)
        }

        @JvmStatic
        fun trimSlashes(path: String): String {
            // Strips every leading and trailing slash, so "//a/b//" becomes "a/b"; inner slashes
            // stay.
            return path.trimStart('/').trimEnd('/')
        }

        @JvmStatic
        fun withQuery(path: String, query: String): String {
            val trimmed = trimSlashes(path)
            // The "?" and query are appended only when the query is non-empty. The path is always
            // trimmed, so a bare "/" yields "".
            return if (query.length > 0) "$trimmed?$query" else trimmed
        }

        @JvmStatic
        fun bindPrice(amount: Double?, currency: CurrencyInfo?, valueView: AppCompatTextView, labelView: AppCompatTextView) {
            // A null amount hides both the value and its label. Otherwise both are shown, with the
            // amount formatted for the currency, which may itself be null.
            if (amount != null) {
                valueView.text = PriceFormatter.format(PriceFormatter.formatterFor(currency), amount)
                valueView.visibility = View.VISIBLE
                labelView.visibility = View.VISIBLE
                return
            }
            valueView.visibility = View.GONE
            labelView.visibility = View.GONE
        }

        @JvmStatic
        fun bindPriceSummary(summary: PriceSummary, binding: PriceSummaryBinding) {
            bindPrice(summary.subtotal?.amount, summary.subtotal?.currency, binding.subtotalValue, binding.subtotalLabel)
            val feeAmount = summary.fee?.amount
            val feeCurrency = summary.fee?.currency
            val feeNote = summary.fee?.note
            val feeValue = binding.feeValue
            val feeLabel = binding.feeLabel
            // The fee row shows only when both amount and currency are present. A note then
            // replaces the amount text. With no note, an amount of exactly 0.0 shows a fixed
            // string resource in its own colour instead of a formatted zero.
            if (feeAmount != null && feeCurrency != null) {
                if (feeNote != null) {
                    feeValue.text = feeNote
                    feeValue.setTextColor(ColorCompat.getColor(feeValue.context, 2131100721))
                } else if (feeAmount == 0.0) {
                    feeValue.text = feeValue.context.getString(2131951969)
                    feeValue.setTextColor(ColorCompat.getColor(feeValue.context, 2131099731))
                } else {
                    feeValue.text = PriceFormatter.format(PriceFormatter.formatterFor(feeCurrency), feeAmount)
                    feeValue.setTextColor(ColorCompat.getColor(feeValue.context, 2131100721))
                }
                feeValue.visibility = View.VISIBLE
                feeLabel.visibility = View.VISIBLE
            } else {
                feeValue.visibility = View.GONE
                feeLabel.visibility = View.GONE
            }
            bindPrice(summary.discount?.amount, summary.discount?.currency, binding.discountValue, binding.discountLabel)
            val extras = summary.extras
            val container = binding.extrasContainer
            val title = binding.extrasTitle
            // Old rows are removed on every bind, so binding the same layout again does not pile
            // up duplicate rows.
            container.removeAllViews()
            // When extras are present the title and container show even if items is null, which
            // leaves the container empty. Each item gets a newly inflated row, and an item without
            // a price hides its own label as well.
            if (extras != null) {
                title.text = extras.title ?: ""
                title.visibility = View.VISIBLE
                container.visibility = View.VISIBLE
                val items = extras.items
                if (items != null) {
                    for (item in items) {
                        val row = PriceRowBinding.bind(
                            LayoutInflater.from(binding.root.context).inflate(2131558782, container, false)
                        )
                        val label = row.label
                        label.text = item.name ?: ""
                        bindPrice(item.price?.amount, item.price?.currency, row.value, label)
                        container.addView(row.root)
                    }
                }
            } else {
                title.visibility = View.GONE
                container.visibility = View.GONE
            }
            bindPrice(summary.total?.amount, summary.total?.currency, binding.totalValue, binding.totalLabel)
        }

        /** Murmur3-style bit mixing of a hash code. */
        @JvmStatic
        fun smear(hashCode: Int): Int {
            // The multiplication is done in Long and cut back to Int, which keeps the same low 32
            // bits that Int arithmetic with wraparound would give.
            return (Integer.rotateLeft((hashCode * -862048943L).toInt(), 15) * 461845907L).toInt()
        }

        @JvmStatic
        fun smearedHash(value: Any?): Int {
            // A null value hashes as 0, and smear(0) is 0.
            return smear(value?.hashCode() ?: 0)
        }

        @JvmStatic
        fun lastPathSegment(url: String): String {
            // Drops the query, then takes the text after the last slash: "a/b/c.png?x=1" gives
            // "c.png", and a path ending in "/" gives "".
            return url.substringBefore("?").split("/").last()
        }

        @JvmStatic
        fun tokenDescription(token: Byte): String {
            // Maps token classes to readable names for messages; any code not listed, such as 0 or
            // 3, is described as a valid token.
            return when (token.toInt()) {
                1 -> "quotation mark '\"'"
                2 -> "string escape sequence '\\'"
                4 -> "comma ','"
                5 -> "colon ':'"
                6 -> "start of the object '{'"
                7 -> "end of the object '}'"
                8 -> "start of the array '['"
                9 -> "end of the array ']'"
                10 -> "end of the input"
                127 -> "invalid token"
                else -> "valid token"
            }
        }

        @JvmStatic
        fun unboxState(state: Any?): Any? {
            // Unwraps a StateBox to its state, and a non-box passes through unchanged. Because of
            // the elvis fallback, a box whose state is null is returned as the box itself.
            return (state as? StateBox)?.state ?: state
        }

        @JvmStatic
        fun xor(output: ByteBuffer, x: ByteBuffer, y: ByteBuffer, length: Int) {
            // All bounds are checked before any byte is written, so on failure no buffer position
            // moves. On success x, y and output each advance by length.
            if (length >= 0 && x.remaining() >= length && y.remaining() >= length && output.remaining() >= length) {
                for (i in 0 until length) {
                    output.put((x.get().toInt() xor y.get().toInt()).toByte())
                }
                return
            }
            Failures.illegalArgument("That combination of buffers, offsets and length to xor result in out-of-bond accesses.")
        }

        @JvmStatic
        fun xor(x: ByteArray, xOffset: Int, y: ByteArray, yOffset: Int, length: Int): ByteArray {
            // The checks are written as size minus length, so no offset sum can overflow: with
            // size 10 and length 4, offsets up to 6 pass.
            if (length >= 0 && x.size - length >= xOffset && y.size - length >= yOffset) {
                val result = ByteArray(length)
                for (i in 0 until length) {
                    result[i] = (x[i + xOffset].toInt() xor y[i + yOffset].toInt()).toByte()
                }
                return result
            }
            Failures.illegalArgument("That combination of buffers, offsets and length to xor result in out-of-bond accesses.")
        }

        @JvmStatic
        fun xor(x: ByteArray, y: ByteArray): ByteArray {
            // The sizes must be equal, and the whole arrays are xored from offset 0.
            if (x.size == y.size) {
                return xor(x, 0, y, 0, x.size)
            }
            Failures.illegalArgument("The lengths of x and y should match.")
        }

        @JvmStatic
        fun newMutex(): SimpleMutex {
            return SimpleMutex(false)
        }

        @JvmStatic
        fun cancelWork(workManager: WorkManagerCore, workSpecId: String) {
            val database = workManager.workDatabase
            val workSpecDao = database.workSpecDao()
            val dependencyDao = database.dependencyDao()
            // Cancels the work and everything that depends on it.
            val ids = mutableListOf(workSpecId)
            // Depth-first walk over dependents, using the list as a stack. Succeeded or failed
            // work keeps its state, but its dependents are still visited. A work reachable by two
            // paths is processed once per path.
            while (ids.isNotEmpty()) {
                val id = ids.removeLast()
                val state = workSpecDao.getState(id)
                if (state != WorkState.SUCCEEDED && state != WorkState.FAILED) {
                    workSpecDao.setCancelledState(id)
                }
                ids.addAll(dependencyDao.getDependentWorkIds(id))
            }
            val processor = workManager.processor
            // Under the processor lock, the root id is recorded as cancelled and its worker is
            // removed. The interrupt runs after the lock is released, using the wrapper returned
            // by the cleanup.
            val wrapper = synchronized(processor.lock) {
                WorkLogger.get().debug(WorkProcessor.TAG, "Processor cancelling $workSpecId")
                processor.cancelledIds.add(workSpecId)
                processor.cleanUpWorkerUnsafe(workSpecId)
            }
            WorkProcessor.interrupt(workSpecId, wrapper, 1)
            // Schedulers are asked to cancel only the root id; dependents are cancelled only
            // through their stored state.
            for (scheduler in workManager.schedulers) {
                scheduler.cancel(workSpecId)
            }
        }

        @JvmStatic
        fun charTokenClass(c: Char): Byte {
            // Only characters below '~' index the table; '~' and every character above it get
            // class 0.
            if (c < '~') {
                return CharTokenTable.TOKEN_CLASS[c.code]
            }
            return 0
        }

        @JvmStatic
        @Throws(ParserException::class)
        fun checkParse(message: String?, expression: Boolean) {
            // Throws a ParserException carrying the message when the condition is false; a true
            // condition does nothing.
            if (!expression) {
                throw ParserException.a(null, message)
            }
        }

        @JvmStatic
        fun concat(vararg chunks: ByteArray): ByteArray {
            var total = 0
            for (chunk in chunks) {
                // The check compares the total against the room left below Int.MAX_VALUE before
                // each addition, so the sum itself never wraps.
                if (total > Int.MAX_VALUE - chunk.size) {
                    SecurityFailures.general("exceeded size limit")
                }
                total += chunk.size
            }
            // The second pass copies the chunks back to back; with no chunks the result is an
            // empty array.
            val output = ByteArray(total)
            var offset = 0
            for (chunk in chunks) {
                System.arraycopy(chunk, 0, output, offset, chunk.size)
                offset += chunk.size
            }
            return output
        }

        @JvmStatic
        fun splitPath(input: String): Pair<String, String> {
            var image = ""
            var query = ""

            // Segments containing an underscore become query pairs, with every underscore turned
            // into "=", while the other segments rebuild the path. So "img/w_100/h_50/photo.jpg"
            // gives ("img/photo.jpg", "w=100&h=50"). Order is kept within both parts.
            for (path in input.split("/")) {
                if (path.contains("_")) {
                    val pair = path.replace("_", "=")
                    query += "$pair&"
                } else {
                    image += "$path/"
                }
            }
            return Pair(image.trimEnd('/'), query.trimEnd('&'))
        }

        @JvmStatic
        fun toDirection(variance: TypeVariance): Direction {
            // Matches on ordinal, so the result depends on TypeVariance declaring its constants in
            // this order; any other ordinal goes to noMatch.
            return when (variance.ordinal) {
                0 -> Direction.INV
                1 -> Direction.IN
                2 -> Direction.OUT
                else -> WhenBranches.noMatch()
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun openGet(url: String): HttpResponseHolder {
            // The cast throws ClassCastException for a URL whose connection is not HTTP, and
            // connect failures surface as IOException.
            val connection = URL(url).openConnection() as HttpURLConnection
            connection.requestMethod = "GET"
            connection.connect()
            return HttpResponseHolder(connection)
        }

        @JvmStatic
        fun findAnnotation(annotations: Array<Annotation>, name: QualifiedName): ReflectAnnotation? {
            // Compares each annotation's fully qualified class name with name and wraps only the
            // first match; returns null when none matches.
            val annotation = annotations.firstOrNull {
                ReflectClassIds.classId(it.annotationClass.java).asSingleFqName() == name
            }

            if (annotation != null) return ReflectAnnotation(annotation)
            return null
        }

        @JvmStatic
        fun generationalId(spec: WorkSpecEntry): GenerationalWorkId {
            return GenerationalWorkId(spec.id, spec.generation)
        }

        @JvmStatic
        fun wrapAnnotations(annotations: Array<Annotation>): ArrayList<ReflectAnnotation> {
            val list = ArrayList<ReflectAnnotation>(annotations.size)
            for (annotation in annotations) {
                list.add(ReflectAnnotation(annotation))
            }
            return list
        }

        @JvmStatic
        fun sourceFileOf(element: SourceElement): SourceFile? {
            if (element is EmptySource) {
                return null
            }
            if (element is WrappedSource) {
                return sourceFileOf(element.wrapped)
            }
            return null
        }

        @JvmStatic
        fun drawable(context: Context, resId: Int): Drawable? {
            return ResourceManagerInternal.get().getDrawable(context, resId)
        }

        @JvmStatic
        fun emojiConsistencySet(): Set<*> {
            // The platform class is looked up by reflection. Any failure, a null result, or an
            // element that is not an IntArray falls back to the empty set instead of throwing.
            try {
                val result = Class.forName("android.text.EmojiConsistency")
                    .getMethod("getEmojiConsistencySet")
                    .invoke(null)
                    ?: return Collections.EMPTY_SET
                val set = result as Set<*>
                for (item in set) {
                    if (item !is IntArray) {
                        return Collections.EMPTY_SET
                    }
                }
                return set
            } catch (throwable: Throwable) {
                return Collections.EMPTY_SET
            }
        }

        /** Maximum data rate for the given audio encoding constant. */
        @JvmStatic
        fun maxRate(encoding: Int): Int {
            return when (encoding) {
                5 -> 80000
                6 -> 768000
                7 -> 192000
                8 -> 2250000
                9 -> 40000
                10 -> 100000
                11 -> 16000
                12 -> 7000
                14 -> 3062500
                15 -> 8000
                16 -> 256000
                17 -> 336000
                18 -> 768000
                20 -> 63750
                30 -> 2250000
                else -> -2147483647
            }
        }
    }
}
