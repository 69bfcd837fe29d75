package unnamed

import androidx.camera.lifecycle.ProcessCameraProvider
import com.google.common.util.concurrent.ListenableFuture
import ua.callelix.intertop.ui.catalog.search.barcodescanner.BarcodeScannerActivity

/** Once the camera provider is ready: binds the preview, then the analysis, then the barcode reader. */
class ProviderReadyListener(
    val kind: Int,
    val activity: BarcodeScannerActivity,
    val future: ListenableFuture<ProcessCameraProvider>
) : Runnable {
    override fun run() {
        activity.cameraProvider = future.get()
        activity.bindPreview()
        activity.bindImageAnalysis()
        activity.setAnalyzer()
    }
}
