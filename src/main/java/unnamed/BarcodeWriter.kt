package unnamed

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter

/**
 * Draws a barcode: the bars are black on [background], filling [width] by [height] pixels.
 * Throws zxing's WriterException when [contents] can't be encoded in [format].
 */
object BarcodeWriter {
    @JvmStatic
    fun encode(contents: String, format: BarcodeFormat, width: Int, height: Int, background: Int): Bitmap {
        val matrix = MultiFormatWriter().encode(contents, format, width, height, mapOf(EncodeHintType.MARGIN to 0))
        val pixels = IntArray(matrix.width * matrix.height)
        for (y in 0 until matrix.height) {
            val row = y * matrix.width
            for (x in 0 until matrix.width) {
                pixels[row + x] = if (matrix.get(x, y)) Color.BLACK else background
            }
        }
        return Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
    }
}
