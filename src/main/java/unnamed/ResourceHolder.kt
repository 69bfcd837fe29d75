/*
 * Wraps one untyped delegate and a numeric type so that a single class can play many unrelated
 * roles. These include JSON writer, composition id cache, component graph builder, resolver,
 * animation stream parser, JPEG length trimmer, counter, stream-to-file encoder, window-insets
 * listener and provider. Each method casts delegate to the type it needs, so a call only works on
 * an instance built with the matching delegate; a wrong or missing delegate makes the cast throw.
 * Only get() reads the type field, and the flags constructor uses it to choose the delegate. A
 * lazily created shared instance lives in the companion.
 */
package unnamed

import android.content.Context
import android.graphics.drawable.PictureDrawable
import android.os.Build
import android.util.Log
import android.view.View
import androidx.camera.core.internal.compat.quirk.LargeJpegImageQuirk
import com.bumptech.glide.Glide
import com.google.android.material.appbar.CollapsingToolbarLayout
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.StringWriter
import java.util.Locale
import java.util.concurrent.atomic.AtomicLong
import java.util.zip.GZIPInputStream
import java.util.zip.ZipInputStream

class ResourceHolder private constructor(
    @JvmField val type: Int,
    @JvmField var delegate: Any?
) : ComponentFactory, ResourceEncoder, WindowInsetsHandler, ProviderHandle {

    /**
     * Picks the delegate from flags. A value of 8 gives an empty insertion-ordered map for
     * cacheComposition. A value of 14 looks up LargeJpegImageQuirk in CoreQuirks for
     * getJpegLength, and that lookup is null when the quirk is absent. Any other value gives a
     * counter starting at zero for increment.
     */
    constructor(flags: Int) : this(
        flags,
        when (flags) {
            8 -> LinkedHashMap<Any?, Any?>()
            14 -> CoreQuirks.quirks.get(LargeJpegImageQuirk::class.java) as LargeJpegImageQuirk?
            else -> AtomicLong()
        }
    )

    /**
     * Serializes source into an in-memory writer using encoders taken from the JsonEncoderConfig
     * delegate, and closes and flushes the encoder before the text is read. An IOException is
     * swallowed, so the caller gets whatever text had been written before it.
     */
    fun toJson(source: Any): String {
        val stringWriter = StringWriter()
        try {
            val config = delegate as JsonEncoderConfig
            val encoder = JsonValueEncoder(
                stringWriter,
                config.objectEncoders,
                config.valueEncoders,
                config.fallbackEncoder,
                config.ignoreNullValues
            )
            encoder.add(source)
            encoder.close()
            encoder.writer.flush()
        } catch (e: IOException) {
        }
        return stringWriter.toString()
    }

    /**
     * Keys each entry by its first id. The first entry seen for an id wins, later entries with the
     * same first id are ignored, and an entry with no ids is skipped.
     */
    fun cacheComposition(cq: IdEntry) {
        val map = delegate as LinkedHashMap<Any?, Any?>
        if (cq.ids.isNotEmpty() && !map.containsKey(cq.ids[0])) {
            map[cq.ids[0]] = cq
        }
    }

    /**
     * Wires an InflaterComponent from the ServiceAssembler delegate and throws
     * IllegalStateException if none is set. The host and inflater providers are cached and the
     * config provider is not. The four view providers, built with variants 3, 2, 0 and 1, all
     * share those three, so the three must be assigned first: the view factories read them from
     * the apply receiver.
     */
    fun buildGraph(): InflaterComponent {
        val command = delegate as ServiceAssembler?
            ?: throw IllegalStateException("${ServiceAssembler::class.java.canonicalName} must be set")

        return InflaterComponent().apply {
            hostProvider = CachedProvider.of(HostProviderFactory(command, 2))
            inflaterProvider = CachedProvider.of(InflaterProviderFactory(command, 2))
            configProvider = ConfigProviderFactory(command, 2)
            variantThreeProvider = CachedProvider.of(ViewProviderFactory(hostProvider, inflaterProvider, configProvider, 3))
            variantTwoProvider = CachedProvider.of(ViewProviderFactory(hostProvider, inflaterProvider, configProvider, 2))
            variantZeroProvider = CachedProvider.of(ViewProviderFactory(hostProvider, inflaterProvider, configProvider, 0))
            variantOneProvider = CachedProvider.of(ViewProviderFactory(hostProvider, inflaterProvider, configProvider, 1))
        }
    }

    /**
     * Forwards to the Resolver delegate. A null delegate throws
     * UninitializedPropertyAccessException instead of reaching the resolver.
     */
    fun resolve(assetUri: ResolveRequest): ClassDescriptor2? {
        return (delegate as Resolver?
            ?: throw UninitializedPropertyAccessException("lateinit property resolver has not been initialized"))
            .resolve(assetUri)
    }

    /**
     * Parses an animation stream, choosing the format from the content type (JSON when none is
     * given) or from the URL's extension. Zip types or .lottie are tested first, then gzip types
     * or .tgs, and anything else is read as plain JSON. With a urlKey, the stream is first written
     * to a temp file through the CompositionCache delegate and read back with url as the cache
     * key; without one, it is read directly with no key.
     */
    @Throws(IOException::class)
    fun parseStream(
        context: Context,
        url: String,
        inputStream: InputStream,
        explicitContentType: String?,
        urlKey: String?
    ): CompositionResult<Composition> {
        val cache = delegate as CompositionCache
        val contentType = explicitContentType ?: "application/json"
        // Drops any query string so the extension test sees only the path; for example,
        // "anim.tgs?v=2" with no content type becomes "anim.tgs" and takes the gzip branch.
        val cleanUrl = url.split("\\?".toRegex())[0]
        val compositionResult: CompositionResult<Composition>
        val fileExtension: FileFormat

        when {
            contentType.contains("application/zip") ||
                contentType.contains("application/x-zip") ||
                contentType.contains("application/x-zip-compressed") ||
                cleanUrl.endsWith(".lottie") -> {
                Logger.trace()
                fileExtension = FileFormat.ZIP

                if (urlKey != null) {
                    val file = cache.writeTempFile(
                        url,
                        inputStream,
                        fileExtension
                    )
                    compositionResult = CompositionFactory.fromZipStream(
                        context,
                        ZipInputStream(FileInputStream(file)),
                        url
                    )
                } else {
                    compositionResult = CompositionFactory.fromZipStream(
                        context,
                        ZipInputStream(inputStream),
                        null
                    )
                }
            }

            contentType.contains("application/gzip") ||
                contentType.contains("application/x-gzip") ||
                cleanUrl.endsWith(".tgs") -> {
                Logger.trace()
                fileExtension = FileFormat.GZIP

                if (urlKey != null) {
                    val file = cache.writeTempFile(
                        url,
                        inputStream,
                        fileExtension
                    )

                    compositionResult = CompositionFactory.fromJsonStream(
                        GZIPInputStream(FileInputStream(file)),
                        url
                    )
                } else {
                    compositionResult = CompositionFactory.fromJsonStream(
                        GZIPInputStream(inputStream),
                        null
                    )
                }
            }

            else -> {
                Logger.trace()
                fileExtension = FileFormat.JSON

                compositionResult = if (urlKey != null) {
                    val file = cache.writeTempFile(
                        url,
                        inputStream,
                        fileExtension
                    )
                    CompositionFactory.fromJsonStream(
                        FileInputStream(file.absolutePath),
                        url
                    )
                } else {
                    CompositionFactory.fromJsonStream(inputStream, null)
                }
            }
        }

        // On success with a urlKey, the file named by fileNameForUrl(url, format, true) is renamed
        // to the same path without ".temp" so it becomes the cached copy. A failed rename is only
        // logged, and the parsed result is still returned.
        if (urlKey != null && compositionResult.value != null) {
            val tempFileName = CompositionCache.fileNameForUrl(
                url,
                fileExtension,
                true
            )

            val tempFile = File(
                cache.parentDir(),
                tempFileName
            )

            val cachedPath = tempFile.absolutePath.replace(".temp", "")
            val cachedFile = File(cachedPath)
            val renameSuccess = tempFile.renameTo(cachedFile)

            cachedFile.toString()
            Logger.trace()

            if (!renameSuccess) {
                Logger.warning(
                    "Unable to rename cache file " +
                        tempFile.absolutePath +
                        " to " +
                        cachedFile.absolutePath +
                        "."
                )
            }
        }

        return compositionResult
    }

    /**
     * Returns how many leading bytes of a JPEG to keep. With no quirk delegate, or when none of
     * the checks below apply, the result is the full array length.
     */
    fun getJpegLength(bytes: ByteArray): Int {
        delegate as LargeJpegImageQuirk? ?: return bytes.size
        // Scanning runs only for Samsung-brand devices whose upper-cased model is in
        // LargeJpegImageQuirk.a, when LargeJpegImageQuirk.c() is true, or for arrays over
        // 10,000,000 bytes.
        if ("Samsung".equals(Build.BRAND, ignoreCase = true) && LargeJpegImageQuirk.a.contains(Build.MODEL.uppercase(Locale.US)) || LargeJpegImageQuirk.c() || bytes.size > 10000000) {
            var index = -1
            // Starts at 2 to skip the start-of-image marker. The loop ends as soon as the byte at
            // i is not 0xFF or fewer than four bytes remain.
            var i = 2
            // Walk the JPEG segments until the start-of-scan marker (0xFFDA)
            while (i + 4 <= bytes.size && bytes[i].toInt() == -1) {
                // The big-endian length counts its own two bytes but not the marker, so the next
                // marker sits at i + 2 + length; for example, a segment at 2 with length 16 puts
                // the next marker at 20.
                val segmentLength = (bytes[i + 2].toInt() and 0xff) shl 8 or (bytes[i + 3].toInt() and 0xff)
                if (bytes[i + 1].toInt() == -38) {
                    // Scan data follows; the image ends after the end-of-image marker (0xFFD9)
                    var j = i + 2
                    while (j + 2 <= bytes.size) {
                        if (bytes[j].toInt() == -1 && bytes[j + 1].toInt() == -39) {
                            // For example, an end marker found at j = 5000 gives a length of 5002,
                            // and any trailing bytes after it are cut off.
                            index = j + 2
                            break
                        }
                        j++
                    }
                    break
                }
                i += segmentLength + 2
            }
            // If the scan start or the end marker is never found, nothing is trimmed.
            return if (index != -1) index else bytes.size
        }
        return bytes.size
    }

    /**
     * Needs the counter delegate that the flags constructor creates for any flag other than 8 or
     * 14.
     */
    override fun increment() {
        (delegate as AtomicLong).getAndAdd(1L)
    }

    /**
     * Copies the InputStream to the file through a 64 KiB buffer borrowed from the ByteArrayPool
     * delegate. It returns true only when every chunk was written and the output closed without
     * error. A failure yields false and is logged at debug level when that tag allows it. The
     * input stream is left open for the caller.
     */
    override fun encode(data: Any, file: File, options: EncodeOptions): Boolean {
        val inputStream = data as InputStream
        val byteArrayPool = delegate as ByteArrayPool
        val buffer = byteArrayPool.get(
            ByteArray::class.java,
            65536
        ) as ByteArray
        var outputStream: OutputStream? = null
        var result = false
        try {
            outputStream = FileOutputStream(file)
            while (true) {
                val read = inputStream.read(buffer)
                if (read == -1) {
                    break
                }
                outputStream.write(buffer, 0, read)
            }
            outputStream.close()
            result = true
        } catch (e: IOException) {
            if (Log.isLoggable(
                    "StreamEncoder",
                    3
                )
            ) {
                Log.d(
                    "StreamEncoder",
                    "Failed to encode data onto the OutputStream",
                    e
                )
            }
        } finally {
            // Closes the output again in case the copy failed midway, and hands the buffer back to
            // the pool on both success and failure.
            try {
                outputStream?.close()
            } catch (unused: IOException) {
            }
            byteArrayPool.put(buffer)
        }
        return result
    }

    companion object {
        @JvmField
        var instance: ResourceHolder? = null

        /**
         * Creates the shared holder on the first call, with type 13 and no delegate. Later calls
         * return that same object until instance is reassigned.
         */
        @JvmStatic
        fun instances(): ResourceHolder? {
            if (instance == null) {
                instance = ResourceHolder(13, false)
            }
            return instance
        }
    }

    /**
     * Uses type 0 with the cache as delegate; the fetcher argument is not kept.
     */
    constructor(delegate: CompositionCache, description: StreamFetcher) : this(0, delegate as Any?)
    /**
     * Leaves the delegate null; the Boolean argument is ignored.
     */
    constructor(type: Int, z: Boolean) : this(type, null as Any?)
    /**
     * Takes the delegate first and the type second, the reverse of the primary constructor.
     */
    constructor(initialValue: Any?, arg2: Int) : this(arg2, initialValue)

    /**
     * For type 15, reads from the wrapped ProviderHandle and passes a null result to
     * NullChecks.fail. Every other type returns the context of a ComponentBuilder delegate.
     */
    override fun get(): Any? {
        return when (type) {
            15 -> {
                val value = (delegate as ProviderHandle).get() as ProvidedValue?
                if (value == null) {
                    NullChecks.fail("Cannot return null from a non-@Nullable @Provides method")
                }
                value
            }
            else -> (delegate as ComponentBuilder).context
        }
    }

    /**
     * Stores the insets on the toolbar layout only while it fits system windows; otherwise the
     * stored value is cleared to null. A layout is requested only when the stored value changes.
     * In every case, the method returns consumeSystemInsets() applied to the incoming insets.
     */
    override fun onApplyWindowInsets(
        view: View,
        windowInsets: InsetsCompat
    ): InsetsCompat {
        val collapsingToolbarLayout = delegate as CollapsingToolbarLayout
        val insetsCompat = if (collapsingToolbarLayout.fitsSystemWindows) windowInsets else null

        if (collapsingToolbarLayout.U != insetsCompat) {
            collapsingToolbarLayout.U = insetsCompat
            collapsingToolbarLayout.requestLayout()
        }

        return windowInsets.insets.consumeSystemInsets()
    }

    /**
     * Replaces the delegate with a request builder for PictureDrawable results that uses the
     * PREFERRED cache strategy and a new listener config. It returns the companion's shared
     * instance, not this, and that is null if instances() has not run.
     */
    fun initGlide(context: Context): ResourceHolder? {
        val requests = Glide.with(context) as AppRequestManager
        val requestBuilder = AppRequestBuilder(
            requests.glide,
            requests,
            PictureDrawable::class.java,
            requests.context
        ).withCacheStrategy(
            CacheStrategy.PREFERRED
        ).withListener(
            ListenerConfig()
        )
        delegate = requestBuilder
        return instance
    }
}
