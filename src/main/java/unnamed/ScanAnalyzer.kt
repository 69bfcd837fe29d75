package unnamed

import android.app.Activity
import android.content.Intent
import androidx.annotation.OptIn
import androidx.camera.core.ExperimentalGetImage
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.common.InputImage
import ua.callelix.intertop.ui.catalog.search.barcodescanner.BarcodeScannerActivity

/**
 * Reads barcodes from the camera's frames. The first code read stops the analysis, and the scanner
 * screen finishes with RESULT_OK and the code's raw value under "barcode_scanner_result".
 */
class ScanAnalyzer(
    val kind: Int,
    val activity: BarcodeScannerActivity,
    val scanner: BarcodeScanner
) : ImageAnalysis.Analyzer {

    @OptIn(ExperimentalGetImage::class)
    override fun analyze(image: ImageProxy) {
        val media = image.image
        if (media == null) {
            image.close()
            return
        }
        scanner.process(InputImage.fromMediaImage(media, image.imageInfo.rotationDegrees))
            .addOnSuccessListener { barcodes ->
                val value = barcodes.firstNotNullOfOrNull { it.rawValue } ?: return@addOnSuccessListener
                // Stop analysing frames before handing the result back.
                activity.analysisUseCase.clearAnalyzer()
                activity.setResult(Activity.RESULT_OK, Intent().putExtra("barcode_scanner_result", value))
                activity.finish()
            }
            .addOnCompleteListener { image.close() }
    }
}
