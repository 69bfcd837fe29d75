/*
 * Runs a camera screen that feeds back-camera frames to an ML Kit barcode scanner through CameraX.
 * onCreate sizes a square top view. Without camera permission it only launches the permission
 * request. With permission it builds the selector and an ImageCapture use case, then obtains the
 * camera provider asynchronously and hands it to ProviderReadyListener. bindPreview rebinds from
 * scratch with the preview, while bindImageAnalysis adds an analysis use case. setAnalyzer must
 * follow bindImageAnalysis and onCreate, since it reads analysisUseCase and cameraExecutor. The
 * dialog callbacks either close the screen or open the app's system settings, and onDestroy stops
 * the executor and closes the scanner.
 */
package ua.callelix.intertop.ui.catalog.search.barcodescanner

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Size
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.core.resolutionselector.AspectRatioStrategy
import androidx.camera.core.resolutionselector.ResolutionSelector
import androidx.camera.core.resolutionselector.ResolutionStrategy
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScanning
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import unnamed.BaseActivity
import unnamed.ContextHelper
import unnamed.PermissionResultHandler
import unnamed.PreviewLayoutBinding
import unnamed.ProviderReadyListener
import unnamed.ScanAnalyzer
import unnamed.applyInsetsListener

class BarcodeScannerActivity : BaseActivity(), BarcodeDialogFragment.DialogListener {
    override fun onDialogNegativeClick() {
        finish()
    }

    /**
     * The settings intent carries a "package" URI built from this app's package name, so it opens
     * this app's details page where camera permission can be granted.
     */
    override fun onDialogPositiveClick(dialog: DialogFragment?) {
        finish()
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).also {
            val uri = Uri.fromParts("package", this.packageName, null)
            it.data = uri
        }.also {
            startActivity(it)
        }
    }

    /**
     * The lazy value is not synchronized and is inflated on its first access in onCreate.
     */
    val viewBinding: PreviewLayoutBinding by lazy(LazyThreadSafetyMode.NONE) {
        PreviewLayoutBinding.inflate(layoutInflater)
    }
    // The screen's width less a 32 dp margin.
    val previewSize by lazy { ContextHelper.getScreenBounds(this).width() - ContextHelper.dpToPx(this, 32) }
    lateinit var cameraProvider: ProcessCameraProvider
    lateinit var cameraSelector: CameraSelector
    /**
     * This stays null until onCreate runs with permission granted. listOfNotNull then drops it
     * from the bind calls.
     */
    var useCaseGroup: ImageCapture? = null
    /**
     * Preview, analysis and capture share this selector. It prefers 4:3 and falls back
     * automatically, and it targets 720×1280, taking the closest larger size first, then a smaller
     * one.
     */
    val cameraXConfig = ResolutionSelector.Builder()
        .setAspectRatioStrategy(AspectRatioStrategy.RATIO_4_3_FALLBACK_AUTO_STRATEGY)
        .setResolutionStrategy(ResolutionStrategy(
            Size(
                720,
                1280
            ), ResolutionStrategy.FALLBACK_RULE_CLOSEST_HIGHER_THEN_LOWER
        ))
        .build()

    /**
     * Attaches the scanner to analysisUseCase. This must run after bindImageAnalysis: before
     * that, the lateinit analysisUseCase throws on access.
     */
    fun setAnalyzer() {

        // Build the barcode scanner client with the default options
        val scanner = barcodeScanner ?: BarcodeScanning.getClient().also { barcodeScanner = it }

        // The executor is created in onCreate, so every frame is analyzed on that single
        // background thread.
        val executor = cameraExecutor
        val useCase = analysisUseCase
        val analyzer = ScanAnalyzer(0, this, scanner)
        useCase.setAnalyzer(executor, analyzer)
    }

    /**
     * Unlike bindPreview, this does not unbind first, so use cases bound earlier stay bound
     * alongside analysis.
     */
    fun bindImageAnalysis() {
        analysisUseCase = ImageAnalysis.Builder()
            .setResolutionSelector(cameraXConfig)
            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
            .build()

        // Bind errors are only printed. analysisUseCase is still assigned, so setAnalyzer can run
        // even when binding failed.
        try {
            cameraProvider.bindToLifecycle(this, cameraSelector, *listOfNotNull(analysisUseCase, useCaseGroup).toTypedArray())
        } catch (exc: IllegalStateException) {
            println(exc.message ?: "")
        } catch (exc: IllegalArgumentException) {
            println(exc.message ?: "")
        }
    }

    fun bindPreview() {
        previewUseCase = Preview.Builder().setResolutionSelector(cameraXConfig).build()
        previewUseCase.setSurfaceProvider(viewBinding.previewView.surfaceProvider)

        try {
            // Unbinding everything first means the preview starts a fresh set of use cases on this
            // lifecycle.
            cameraProvider.unbindAll()
            cameraProvider.bindToLifecycle(this, cameraSelector, *listOfNotNull(previewUseCase, useCaseGroup).toTypedArray())
        } catch (exc: IllegalStateException) {
            println(exc.message ?: "")
        } catch (exc: IllegalArgumentException) {
            println(exc.message ?: "")
        }
    }

    /**
     * This launcher is used to start the camera permission request.
     */
    val permissionLauncher = registerForActivityResult(
        RequestPermission(), PermissionResultHandler(this, 1)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)
        val imageView = viewBinding.imageView
        imageView.applyInsetsListener()
        imageView.setOnClickListener {
            onBackPressed()
        }
        // The preview size comes from the screen width less 32 dp. If that margin is 84 px on a
        // 1080 px wide screen, the top view becomes 996×996.
        viewBinding.topView.layoutParams.width = (previewSize as Number).toInt()
        viewBinding.topView.layoutParams.height = (previewSize as Number).toInt()
        viewBinding.topView.requestLayout()
        // Without camera permission, only the request is started here, and the selector, capture
        // use case and provider are not set up in this call.
        if (checkSelfPermission(
                Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            permissionLauncher.launch(Manifest.permission.CAMERA)
        } else {
            cameraSelector = CameraSelector.Builder().requireLensFacing(CameraSelector.LENS_FACING_BACK).build()
            useCaseGroup = ImageCapture.Builder().setResolutionSelector(cameraXConfig).build()

            // Obtain the shared camera provider, starting its initialization on first use
            val providerFuture = ProcessCameraProvider.getInstance(this)
            // The listener runs on the main thread once the provider future completes.
            providerFuture.addListener(ProviderReadyListener(7, this, providerFuture), ContextCompat.getMainExecutor(this))
        }
        // This runs on both branches, so onDestroy always finds cameraExecutor initialized.
        cameraExecutor = Executors.newSingleThreadExecutor()
    }

    lateinit var cameraExecutor: ExecutorService

    /**
     * The scanner is created on the first setAnalyzer call and reused afterwards. It stays null if
     * analysis never started, hence the safe call in onDestroy.
     */
    private var barcodeScanner: BarcodeScanner? = null

    override fun onDestroy() {
        super.onDestroy()
        cameraExecutor.shutdown()
        barcodeScanner?.close()
    }

    /**
     * These are assigned only by bindImageAnalysis and bindPreview, and reading them earlier
     * throws.
     */
    lateinit var analysisUseCase: ImageAnalysis
    lateinit var previewUseCase: Preview
}
