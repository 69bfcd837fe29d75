/*
 * Turns text into a fixed 128-slot array of UTF-8 byte values after whitespace cleanup, and
 * supplies a subdirectory of the app files directory. Each member returns null if
 * ErrorTracker.reportedErrors already holds this object. Any thrown error is passed to
 * ErrorTracker.reportCrash, and the member then returns null.
 */
package unnamed

import android.text.TextUtils
import java.io.File

object FeatureTextUtils {

	/** Returns the directory to store ML models or data. */
	val mlDirectory: File?
		get() {
			if (ErrorTracker.reportedErrors.contains(FeatureTextUtils::class.java)) {
				return null
			}
			try {
				val mlDir = File(
					com.facebook.e.a().filesDir,
					"facebook_ml/"
				)
				if (!mlDir.exists()) {
					val result = mlDir.mkdirs()
					if (!result) {
						return null
					}
				}
				return mlDir
			} catch (e: Throwable) {
				ErrorTracker.reportCrash(FeatureTextUtils::class.java, e)
				return null
			}
		}

	/** Trims then collapses all sequences of whitespace characters into single spaces. */
	fun normalizeWhitespace(s: String): String? {
		return if (ErrorTracker.reportedErrors.contains(this)) {
			null
		} else {
			try {
				var start = 0
				var end = s.length - 1
				var foundNonspace = false
				// Trims characters at or below ' ' from both ends. start moves forward to the
				// first non-space, then end moves back to the last one.
				while (start <= end) {
					val c = if (foundNonspace) s[end] else s[start]
					val isSpace = c <= ' '
					if (!foundNonspace) {
						if (isSpace) {
							start++
						} else {
							foundNonspace = true
						}
					} else {
						if (isSpace) {
							end--
						} else {
							break
						}
					}
				}
				// Example: "  a \t\n b " trims to "a \t\n b", splits on \s+ into [a, b] and joins
				// to "a b". Empty input gives an empty string.
				val trimmedString = s.subSequence(start, end + 1).toString()
				TextUtils.join(" ", trimmedString.split("\\s+".toRegex()).toTypedArray())
			} catch (e: Throwable) {
				ErrorTracker.reportCrash(this, e)
				null
			}
		}
	}

	/**
	 * Normalizes the whitespace, then returns the UTF-8 bytes of the text as 128 unsigned values,
	 * padded with 0s.
	 */
	fun encodeToIntArray(s: String): IntArray? {
		return if (ErrorTracker.reportedErrors.contains(this)) {
			null
		} else {
			try {
				val maxLen = 128
				val encoded = IntArray(maxLen)
				// If normalization returns null, !! throws, and the catch below reports the error
				// and returns null.
				val bytes = normalizeWhitespace(s)!!.toByteArray(charset("UTF-8"))
				for (i in 0 until maxLen) {
					if (i < bytes.size) {
						// Masking turns signed bytes into 0..255, so é (-61, -87) is stored as
						// 195, 169. Bytes past index 127 are dropped.
						encoded[i] = bytes[i].toInt() and 0xFF
					} else {
						encoded[i] = 0
					}
				}
				encoded
			} catch (e: Throwable) {
				ErrorTracker.reportCrash(this, e)
				null
			}
		}
	}
}
