/*
 * Gathers static helpers that share no state beyond the reused emptyArray. They cover byte and
 * stream codecs (deflate, inflate, little-endian reads and writes, hex text, random UUIDs),
 * Collection-to-array copying, bounded system-property parsing and coroutine job helpers.
 * Reflection helpers for inline classes chain getClassifier into getJavaClassOrNull and
 * getJavaClass, then getUnboxMethod, and together they drive unboxValue and wrapMethodResult.
 * Instances differ only by type and serve several interfaces at once: a cookie jar that stores
 * nothing, a GIF file encoder, a Byte or Short narrower and a JSON number scaler.
 */
package unnamed

import android.database.SQLException
import android.util.Log
import kotlin.coroutines.CoroutineContext
import kotlinx.serialization.MissingFieldException
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.io.Reader
import java.io.StringWriter
import java.lang.reflect.Array as ReflectArray
import java.lang.reflect.Method
import java.util.zip.DataFormatException
import java.util.zip.Deflater
import java.util.zip.DeflaterOutputStream
import java.util.zip.Inflater

class CodecUtils(@JvmField val type: Int) : UrlCookieJar, TypeMappingConfig, FileEncoder, ValueMapper,
    ValueParser {
    companion object {
        /**
         * Shared instances that differ only in type; boxValue is the member here that reads it,
         * narrowing to Byte for 25.
         */
        @JvmField
        val TWO = CodecUtils(2)

        // Random version 4 UUID with the IETF variant bits set.
        @JvmStatic
        fun randomUuid(): String {
            val bs = ByteArray(16)
            RandomSource.generator.nextBytes(bs)
            // Byte 6 keeps its low nibble and gets 4 as its high nibble, and byte 8 keeps its low
            // six bits and gets top bits 10, so 0xFF becomes 0x4F and 0xBF respectively.
            bs[6] = ((bs[6].toInt() and 0xf) or 0x40).toByte()
            bs[8] = ((bs[8].toInt() and 0x3f) or 0x80).toByte()
            // The 16 bytes become two longs read at offsets 0 and 8, and the UuidValue built from
            // them supplies the returned string.
            val l = ByteOrderUtils.readLong(0, bs)
            val l1 = ByteOrderUtils.readLong(8, bs)
            return (if (l == 0L && l1 == 0L) UuidValue.NIL else UuidValue(l, l1)).toString()
        }

        @JvmField
        val TWELVE = CodecUtils(12)

        @JvmField
        val SEVENTEEN = CodecUtils(17)

        @JvmStatic
        fun executeSql(gq: SqliteDatabase, s: String) {
            // Steps the prepared statement once and ignores any rows, while use closes the
            // statement even when step throws.
            gq.prepare(s).use {
                it.step()
            }
        }

        @JvmField
        val TWENTY = CodecUtils(20)

        @JvmStatic
        fun checkActive(context: CoroutineContext) {
            // A context with no job is never treated as cancelled; an inactive job throws its own
            // cancellation exception so the caller stops there.
            val job = context[CoroutineJob.Key]
            if (job != null && !job.isActive()) {
                throw job.getCancellationException()
            }
        }

        @JvmField
        var errorMessage: String? = null

        @JvmField
        var adapter: ReceiverAdapter? = null

        @JvmField
        val timeouts = arrayOf(TimeSpan(120000000000), TimeSpan(300000000000))

        @JvmStatic
        fun withContextSafe(context: CoroutineContext, o: Any?, o1: Any, function: Function2<Any?, Any?, Any?>?,
                             r: Continuation<Any?>): Any? {
            // Installs o1 as the thread context for the call; the previous state returned by
            // update is handed back to restore in finally, whether the function returns or throws.
            val o2 = ThreadContextUtils.update(context, o1)
            return try {
                if (function == null) CoroutineUtils.invokeWithReceiver(function, o, ContextContinuation(r, context)) else function.invoke(o, ContextContinuation(r, context))
            } finally {
                ThreadContextUtils.restore(context, o2)
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readFully(stream: InputStream, i: Int): ByteArray? {
            // Loops because one read may deliver fewer bytes than asked, with j counting bytes
            // received so far; with i of 0 an empty array comes back without reading.
            val ii = ByteArray(i)
            var j = 0
            while (j < i) {
                val count = stream.read(ii, j, i - j)
                // A negative count means the stream ended before i bytes, which is reported
                // through Errors.illegalState before null is returned.
                if (count < 0) {
                    Errors.illegalState("Not enough bytes to read: $i")
                    return null
                }
                j += count
            }
            return ii
        }

        @JvmStatic
        fun subscribe(oa: CoroutineJob, sa: CompletionNode): DisposableRef =
            if (oa is JobSupportBase) oa.attachNode(true, sa) else oa.invokeOnCompletion(
                sa.isOnCancelling(),
                true,
                sa::invoke
            )

        @JvmField
        val emptyArray = arrayOf<Any?>()

        @JvmField
        val BYTE = CodecUtils(25)

        @JvmField
        val SHORT = CodecUtils(26)

        @JvmField
        val TWENTY_NINE = CodecUtils(29)

        /**
         * Returns a DeferredValue that is already completed with o.
         */
        @JvmStatic
        fun just(o: Any?) = DeferredValue<Any?>().apply { complete(o) }

        @JvmField
        val lock = Any()

        @JvmStatic
        fun getClassifier(e: CallableMember): KotlinType? {
            val s = e.getExtensionReceiverParameter()
            val s1 = e.getDispatchReceiverParameter()
            return when {
                s != null -> {
                    s.getType()
                }
                s1 != null -> {
                    when (e) {
                        is ConstructorMember -> s1.getType()
                        else -> {
                            ((e.getContainingDeclaration() as? ClassDescriptor2)?.getDefaultType())
                        }
                    }
                }
                else -> null
            }
        }

        @JvmStatic
        fun getUnboxMethod(c: Class<*>, e: CallableMember): Method? {
            // Looks up the declared unbox-impl method; when it is absent MessageUtils.fail is
            // called and null is returned.
            return try {
                c.getDeclaredMethod("unbox-impl")
            } catch (e2: NoSuchMethodException) {
                MessageUtils.fail("No unbox method found in inline class: ", c, " (calling ", e)
                null
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun deflate(bs: ByteArray): ByteArray {
            // BEST_SPEED favours speed over ratio. Closing the DeflaterOutputStream through use
            // finishes the compressed data before toByteArray, and because a supplied Deflater is
            // not ended by the stream, end in finally frees it.
            val defl = Deflater(Deflater.BEST_SPEED)
            val stream = ByteArrayOutputStream()
            try {
                DeflaterOutputStream(stream, defl).use {
                    it.write(bs)
                }
            } finally {
                defl.end()
            }
            return stream.toByteArray()
        }

        @JvmStatic
        fun create() = RootJob(null)

        @JvmStatic
        fun getJavaClassOrNull(qi: KotlinType): Class<*>? {
            val c = getJavaClass(qi.getConstructor().getDeclarationDescriptor())
            return (if (c != null) {
                if (TypeChecks.isNullable(qi)) {
                    val z = InlineClassesKt.underlyingType(qi)
                    when {
                        (z == null || TypeChecks.isNullable(z) || PrimitiveChecks.isPrimitive(z)) -> null
                        else -> c
                    }
                } else {
                    c
                }
            } else {
                null
            })
        }

        @JvmStatic
        fun isProcessCanceled(e: Throwable): Boolean {
            // Walks the superclass chain comparing canonical names, so subclasses also match and
            // the named class never has to be loaded here.
            var c: Class<*>? = e.javaClass
            do {
                if (c!!.canonicalName == "com.intellij.openapi.progress.ProcessCanceledException") {
                    return true
                }
                c = c.superclass
            } while (c != null)
            return false
        }

        @JvmStatic
        fun unboxValue(o: Any?, e: CallableMember): Any? {
            return when {
                // Underlying properties of inline classes pass o through untouched; otherwise,
                // when the member's receiver classifier maps to an inline class, unbox-impl is
                // invoked on o, and any other value is returned as is.
                e !is PropertyMember || !InlineClassesKt.isUnderlyingProperty(e) -> {
                    val qi = getClassifier(e)
                    val c: Class<*>? = if (qi != null) {
                        getJavaClassOrNull(qi)
                    } else {
                        null
                    }
                    if (c != null) getUnboxMethod(c, e)!!.invoke(o) else o
                }
                else -> o
            }
        }

        // Copies the collection, growing the array by half when the iterator yields more than size() elements.
        @JvmStatic
        fun toObjectArray(collection: Collection<*>): Array<Any?> {
            val size = collection.size
            if (size != 0) {
                val iterator = collection.iterator()
                if (iterator.hasNext()) {
                    var os = arrayOfNulls<Any?>(size)
                    var i = 0
                    while (true) {
                        val i1 = i + 1
                        os[i] = iterator.next()
                        if (i1 >= os.size) {
                            if (!iterator.hasNext()) break
                            // Grows by about half, so a full array of 4 becomes (4*3+1) ushr 1 =
                            // 6, with ushr reading a wrapped product as unsigned. If the result
                            // still does not exceed i1, the size is capped at 2147483645, and
                            // OutOfMemoryError is thrown once that cap is reached.
                            var i2 = (i1 * 3 + 1) ushr 1
                            if (i2 <= i1) {
                                if (i1 >= 2147483645) {
                                    throw OutOfMemoryError()
                                }
                                i2 = 2147483645
                            }
                            os = os.copyOf(i2)
                        } else if (!iterator.hasNext()) {
                            // The iterator ended before the array filled, so the result is trimmed
                            // to the i1 elements actually read.
                            return os.copyOf(i1)
                        }
                        i = i1
                    }
                    return os
                }
            }
            // An empty collection, or one whose iterator yields nothing, returns the shared
            // emptyArray instance rather than a new array.
            return emptyArray
        }

        @JvmStatic
        fun wrapMethodResult(e: CallableMember, p: ReturnType, z: Boolean): ReturnType {
            return (when {
                e is PropertyAccessor && InlineClassesKt.isUnderlyingProperty(e.getCorrespondingProperty()) -> {
                    ValueClassReturnType(e, p, z)
                }
                e.getValueParameters().isNotEmpty() -> {
                    when {
                        e.getValueParameters().any { w -> InlineClassesKt.isInlineClassType(w.getType()) } -> {
                            ValueClassReturnType(e, p, z)
                        }
                        else -> when {
                            e.getReturnType()?.let { InlineClassesKt.isInlineClassType(it) } == true -> {
                                ValueClassReturnType(e, p, z)
                            }
                            else -> when {
                                p is BoundInvoker -> p
                                getClassifier(e)?.let { InlineClassesKt.isInlineClassType(it) } == true -> ValueClassReturnType(
                                    e, p, z)
                                else -> p
                            }
                        }
                    }
                }
                e.getReturnType()?.let { InlineClassesKt.isInlineClassType(it) } == true -> {
                    ValueClassReturnType(e, p, z)
                }
                p is BoundInvoker -> p
                getClassifier(e)?.let { InlineClassesKt.isInlineClassType(it) } == true -> ValueClassReturnType(
                    e, p, z)
                else -> p
            })
        }

        @JvmStatic
        fun getIntProperty(i: Int, i1: Int, s: String): Int {
            // Delegates to getLongProperty with default i and minimum 1, where bit 8 of i1 raises
            // the maximum from 2097150 to Int.MAX_VALUE.
            return getLongProperty(i.toLong(), 1L, if (i1 and 8 != 0) Int.MAX_VALUE.toLong() else 2097150L, s).toInt()
        }

        @JvmStatic
        fun getLongProperty(l: Long, l1: Long, l2: Long, s: String): Long {
            // A SecurityException is treated as if the property were unset, so the default l is
            // returned.
            val s1: String? = try {
                System.getProperty(s)
            } catch (e: SecurityException) {
                null
            }
            return when (s1) {
                null -> l
                else -> (s1.toLongOrNull() ?: error("System property '$s' has unrecognized value '$s1'")).also {
                    if (it !in l1..l2) {
                        error("System property '$s' should be in range $l1..$l2, but is '$it'")
                    }
                }
            }

        }

        @JvmStatic
        @Throws(IOException::class)
        fun inflate(stream: FileInputStream, i: Int, i1: Int): ByteArray {
            // Decompresses exactly i compressed bytes from the stream into a buffer of size i1,
            // feeding the Inflater 2048-byte chunks. i3 marks where the next output goes and i2
            // counts compressed bytes consumed.
            val inflater = Inflater()
            return try {
                val ii = ByteArray(i1)
                val ai = ByteArray(2048)
                var i2 = 0
                var i3 = 0
                // Stops once the inflater finishes, asks for a dictionary, or i compressed bytes
                // have been read.
                while (!inflater.finished() && !(inflater.needsDictionary()) && i2 < i) {
                    val count = stream.read(ai)
                    when {
                        count < 0 -> {
                            val s = "Invalid zip data. Stream ended after \$totalBytesRead bytes. Expected $i bytes"
                            throw IllegalStateException(s)
                        }
                    }
                    val off = 0
                    inflater.setInput(ai, off, count)
                    val j = i1 - i3
                    try {
                        i3 += inflater.inflate(ii, i3, j)
                        // i2 grows by whole chunks and must land exactly on i for the check after
                        // the loop to pass.
                        i2 += count
                    } catch (t: DataFormatException) {
                        val s = t.message
                        throw IllegalStateException(s)
                    }
                }
                when {
                    // Both conditions must hold: the consumed count equals i and the inflater
                    // reports the end of the compressed data.
                    i2 != i -> {
                        val s = "Didn't read enough bytes during decompression. " + "expected=$i actual=$i2"
                        throw IllegalStateException(s)
                    }
                    !inflater.finished() -> {
                        throw IllegalStateException("Inflater did not finish")
                    }
                    else -> ii
                }
            } finally {
                // end releases the Inflater's native memory whether decompression succeeded or
                // threw.
                inflater.end()
            }
        }

        @JvmStatic
        fun checkBounds(l: Long, l1: Long, l2: Long) {
            // OR-ing offset and count leaves the sign bit set if either is negative; the other
            // tests reject offsets past size and counts longer than the rest, so size 10, offset 8
            // and count 3 throw.
            if (l1 or l2 < 0 || l1 > l || l - l1 < l2) {
                throw ArrayIndexOutOfBoundsException("size=$l offset=$l1 byteCount=$l2")
            }
        }

        @JvmStatic
        fun toHexString(i: Int): String {
            // Zero is handled first because trimming leading zeros would otherwise leave an empty
            // string.
            if (i == 0) return "0"
            // Character it takes the nibble shifted by (7 - it) * 4, most significant first, from
            // CloseableKt.hexDigits, and leading zeros are trimmed, so 0x1A0 yields three digits.
            return CharArray(8) { CloseableKt.hexDigits[i shr (8 - it - 1 shl 2) and 0xf] }.concatToString( startIndex = 0 ).trimStart('0')
        }

        @JvmStatic
        fun toTypedArray(collection: Collection<*>, os: Array<Any?>?): Array<Any?> {
            os!!
            val size = collection.size
            if (size == 0) {
                // An empty collection writes null into os[0] when os has a slot and returns os
                // itself.
                if (os.isNotEmpty()) {
                    os[0] = null
                    return os
                }
            } else {
                val iterator = collection.iterator()
                if (iterator.hasNext()) {
                    @Suppress("UNCHECKED_CAST")
                    var os1 = if (size <= os.size) os else ReflectArray.newInstance(os.javaClass.componentType, size) as Array<Any?>
                    var i = 0
                    while (true) {
                        val i1 = i + 1
                        os1[i] = iterator.next()
                        if (i1 >= os1.size) {
                            if (!iterator.hasNext()) break
                            var i2 = (i1 * 3 + 1) ushr 1
                            if (i2 <= i1) {
                                if (i1 >= 2147483645) {
                                    throw OutOfMemoryError()
                                }
                                i2 = 2147483645
                            }
                            os1 = os1.copyOf(i2)
                        } else if (!iterator.hasNext()) {
                            // When the caller's array held everything, the slot after the last
                            // element is set to null; a newly made array is trimmed to i1 instead.
                            if (os1 === os) {
                                os[i1] = null
                                return os
                            }
                            return os1.copyOf(i1)
                        }
                        i = i1
                    }
                    return os1
                }
                // size reported elements but the iterator produced none, which is treated like an
                // empty collection.
                if (os.isNotEmpty()) {
                    os[0] = null
                }
            }
            return os
        }

        @JvmStatic
        @Throws(IOException::class)
        fun writeShort(stream: ByteArrayOutputStream, i: Int) = writeLong(stream, i.toLong(), 2)

        @JvmStatic
        @Throws(IOException::class)
        fun writeLong(stream: ByteArrayOutputStream, l: Long, i: Int) {
            val ai = ByteArray(i)
            for (j in 0 until i) {
                ai[j] = (l shr ( j * 8) and 0xffL).toByte()
            }
            stream.write(ai)
        }

        @JvmStatic
        fun getJavaClass(vd: DeclarationContainer?): Class<*>? {
            return (if (vd is ClassDescriptor2 && InlineClassesKt.isInlineClass(vd)) {
                CodecUtilsHelper.toJavaClass(vd) ?: throw ReflectionInternalError(
                    "Class object for the class ${vd.getName()} cannot be found (classId=${ DescriptorLookup.classIdOf(vd as ClassifierRef) })"
                )
            } else {
                null
            })
        }

        @JvmStatic
        fun qualifyName(wr: ClassDescriptor2, s: String): String {
            val sf = DescriptorLookup.fqNameOf(wr).toSafe()
            return (ClassDescriptor2Helper.mapToJava(sf)?.let {
                DescriptorNamer.forClassId(it).getInternalName()
            } ?: InternalNames.compute(wr, TWENTY_NINE)) + "." + s
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readAll(reader: Reader): String {
            val writer = StringWriter()
            // Copies 8192-char chunks until read returns -1, holding the whole text in memory.
            val cbuf = CharArray(8192)
            var read = reader.read(cbuf)
            while (read >= 0) {
                writer.write(cbuf, 0, read)
                read = reader.read(cbuf)
            }
            return writer.toString()
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readLongLE(stream: InputStream, i: Int): Long {
            // Adds each of the i bytes, masked to unsigned, shifted by 8 bits per position, so
            // bytes 0x34 then 0x12 give 0x1234.
            val ai = CodecUtils.readFully(stream, i)!!
            var j = 0L
            for (k in 0 until i) {
                j += ((ai[k].toLong() ) and 0xffL) shl (8 * k)
            }
            return j
        }

        @JvmStatic
        fun throwSqlError(i: Int, s: String?) {
            // Always throws android.database.SQLException with the code and message in its text.
            throw SQLException("Error code: $i, message: $s")
        }

        // Collects the names of all fields whose bit is set in i1 but not in i.
        @JvmStatic
        fun throwMissingFields(i: Int, i1: Int, jy: TypeDescriptor) {
            // With i = 0b101 and i1 = 0b111 only bit 1 survives, so a single name from
            // getNameAt(1) is listed; all 32 bit positions are tested.
            val result = i1 and i.inv()
            val list = ArrayList<String>()
            for (index in 0..31) {
                if (result and (1 shl index) != 0) {
                    list += jy.getNameAt(index)
                }
            }
            throw MissingFieldException(list, jy.getName())
        }
    }

    /**
     * The cookie jar keeps nothing: saves are dropped, loads return an empty list and isPersistent
     * reports false.
     */
    override fun saveCookies(url: HttpAddress, cookies: List<*>) {
    }

    override fun loadCookies(url: HttpAddress): List<*> = emptyList<Any?>()

    override fun isPersistent() = false

    /**
     * Casts o to a ResourceHolder holding GifData and writes a read-only view of its decoder's
     * data to file; an IOException is logged at WARN under GifEncoder when loggable and returns
     * false.
     */
    override fun encodeToFile(o: Any, file: File, xk: EncodeOptions) =
        try {
            CodecOutput.write((o as ResourceHolder).get().let {
                ((it as GifData).let{
                it.state.frameLoader.decoder.data
            })
            }.asReadOnlyBuffer(), file)
            true
        } catch (e: IOException) {
            if (Log.isLoggable("GifEncoder", Log.WARN)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", e)
            }
            false
        }

    /**
     * Type 25, as in BYTE, narrows to Byte, and every other type, SHORT's 26 included, narrows to
     * Short.
     */
    override fun boxValue(o: Any?): Any = when (type) {
        25 -> (o as NumberValue).rawValue().toByte()
        else -> (o as NumberValue).rawValue().toShort()
    }

  /**
   * Reports SOURCE whatever the options.
   */
  override  fun getEncodeStrategy(xk: EncodeOptions): EncodeStrategy {
        return EncodeStrategy.SOURCE
    }

    @Throws(JsonReadException::class)
    override fun scale(wb: JsonInput, f: Float) = JsonValues.nextNumber(wb) * f

    /**
     * Non-raw attributes are first copied with INFLEXIBLE flexibility. Ordinals 0 and 1 give an
     * invariant Nothing when bx's variance forbids out, an out projection of qi when its
     * constructor has parameters, otherwise a star projection. Ordinal 2 keeps qi invariant, and
     * any other ordinal calls WhenErrors.noBranchMatched and yields null.
     */
    fun createProjection(
        bx: TypeMapping,
        x: JavaTypeAttributes,
        gx: UpperBoundEraser,
        qi: KotlinType
    ): Item? {
        return if (x !is JavaTypeAttributes) {
            DefaultSubstitution(qi, ProjectionVariance.OUT_VARIANCE)
        } else {
            val substituteNotNullTypes = if (!x.isRaw) {
                JavaTypeAttributes.copyWith(x, TypeFlexibility.INFLEXIBLE, false, null, null, 61)
            } else {
                x
            }
            return when (substituteNotNullTypes.flexibility.ordinal) {
                0, 1 -> {
                    if (!bx.getVariance().allowsOut()) {
                        DefaultSubstitution(ClassKinds.builtInsOf(bx).getBuiltIns().getNothingType(), ProjectionVariance.INVARIANT)
                    } else {
                        val parameters: Collection<*> = qi.getConstructor().parameters
                        if (parameters.isNotEmpty()) {
                            DefaultSubstitution(qi, ProjectionVariance.OUT_VARIANCE)
                        } else {
                            TypeChecks.starProjection(bx, substituteNotNullTypes)
                        }
                    }
                }
                2 -> {
                    DefaultSubstitution(qi, ProjectionVariance.INVARIANT)
                }
                else -> {
                    WhenErrors.noBranchMatched()
                    null
                }
            }
        }
    }

    /**
     * Callbacks for class id, mapping and naming events, all three of which this class ignores.
     */
    fun onClassId(cs: ClassId) {
    }

    fun onClassMapped(wr: ClassDescriptor2) {
    }

    fun onClassNamed(wr: ClassDescriptor2) {
    }
}
