package ua.callelix.intertop.ui.catalog.search.barcodescanner

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Size
import androidx.camera.core.impl.l
import androidx.camera.core.impl.o
import androidx.camera.core.impl.r
import androidx.fragment.app.DialogFragment
import com.google.android.gms.internal.mlkit_vision_barcode.zzxa
import java.util.LinkedHashSet
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import unnamed.AnalyzerBridge
import unnamed.AspectRatioSelection
import unnamed.AsyncFunctionAdapter
import unnamed.BarcodeScannerClient
import unnamed.BaseActivity
import unnamed.CameraExecutors
import unnamed.CameraInitFunction
import unnamed.CameraInstance
import unnamed.CameraProviderHandle
import unnamed.CameraRepositories
import unnamed.CameraRepository
import unnamed.CameraSelectorConfig
import unnamed.CaptureUseCase
import unnamed.ComponentContext
import unnamed.ContextCompat
import unnamed.ContextHelper
import unnamed.FrameSizeInitializer
import unnamed.FutureChainWrapper
import unnamed.FutureStepAdapter
import unnamed.FutureUtils
import unnamed.ImageAnalysisUseCase
import unnamed.LensFacingFilter
import unnamed.PermissionResultHandler
import unnamed.PreviewLayoutBinding
import unnamed.PreviewUseCase
import unnamed.ProviderReadyListener
import unnamed.ProviderResultMapper
import unnamed.ProviderSetupAction
import unnamed.ProviderSetupFunction
import unnamed.RequestPermissionContract
import unnamed.ResolutionSelection
import unnamed.ResolutionTarget
import unnamed.ResultFunctionWrapper
import unnamed.ScanAnalyzer
import unnamed.ScannerComponent
import unnamed.ScannerEngine
import unnamed.ScannerModuleInfo
import unnamed.UseCaseBase
import unnamed.ViewInsets

class BarcodeScannerActivity : BaseActivity(), BarcodeDialogFragment.DialogListener {
    /**
     * Closes the scanner and opens this app's system settings page, where camera access can be
     * granted by hand.
     */
    override fun onDialogPositiveClick(dialog: DialogFragment?) {
        finish()
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).also {
            // The "package" scheme with this app's package name selects its own details screen.
            val uri = Uri.fromParts("package", this.packageName, null)
            it.data = uri
        }.also {
            startActivity(it)
        }
    }

    val viewBinding: PreviewLayoutBinding by lazy(LazyThreadSafetyMode.NONE) {
        PreviewLayoutBinding.inflate(layoutInflater)
    }
    val previewSize by lazy(FrameSizeInitializer(this, 1))
    lateinit var cameraProvider: CameraProviderHandle
    lateinit var cameraSelector: CameraSelectorConfig
    var useCaseGroup: CaptureUseCase? = null
    /**
     * One resolution setting shared by preview, capture and analysis, so all three target 720 wide
     * by 1280 high.
     */
    val cameraXConfig = ResolutionSelection(
        AspectRatioSelection.DEFAULT, ResolutionTarget(
            Size(
                720,
                1280
            )
        )
    )

    /**
     * Attaches a new scanner to analysisUseCase. This must run after bindImageAnalysis: before
     * that, the lateinit analysisUseCase throws on access.
     */
    fun setAnalyzer() {

        // Build the barcode scanner client with the default options
        val scannerComponent = ComponentContext.getInstance().get(ScannerComponent::class.java)
        val options = BarcodeScannerClient.DEFAULT_OPTIONS
        val engine = scannerComponent.engines.get(options) as ScannerEngine
        val taskExecutor = scannerComponent.executorSelector.provider.get() as Executor
        // The feature name differs depending on whether the bundled module is in use.
        val featureInfo = zzxa.zzb(if (ScannerModuleInfo.isBundledModule()) "barcode-scanning" else "play-services-mlkit-barcode-scanning")
        val scanner = BarcodeScannerClient(engine, taskExecutor, featureInfo)

        // A single thread, so frames reach the analyzer one at a time and in order.
        val executor = Executors.newSingleThreadExecutor()
        val useCase = analysisUseCase
        val analyzer = ScanAnalyzer(0, this, scanner)
        // Holding the use case's lock keeps the wrapper, executor and analyzer consistent with one
        // another.
        synchronized(useCase.analysisLock) {
            useCase.analyzerWrapper?.setAnalyzer(executor, AnalyzerBridge(analyzer, 23))
            // Only the first subscription activates the use case. Replacing an existing analyzer
            // sends no second notification.
            if (useCase.subscribedAnalyzer == null) {
                useCase.state = UseCaseBase.State.ACTIVE
                useCase.notifyActive()
            }
            useCase.analyzerExecutor = executor
            useCase.subscribedAnalyzer = analyzer
        }
    }

    /**
     * Bind failures are printed and swallowed, so the screen then runs without analysis.
     */
    fun bindImageAnalysis() {
        val imageAnalysisBuilder = ImageAnalysisUseCase.Builder()
        val analysisConfig = imageAnalysisBuilder.analysisConfig
        analysisConfig.s(o.w, cameraXConfig)
        val config = l(r.W(analysisConfig))
        o.A(config)

        analysisUseCase = ImageAnalysisUseCase(config)

        try {
            // No unbindAll here, so use cases already bound to this lifecycle stay bound alongside
            // it.
            cameraProvider.bindToLifecycle(this, cameraSelector, analysisUseCase, useCaseGroup)
        } catch (exc: IllegalStateException) {
            println(exc.message ?: "")
        } catch (exc: IllegalArgumentException) {
            println(exc.message ?: "")
        }
    }

    fun bindPreview() {
        val previewBuilder = PreviewUseCase.Builder()
        previewBuilder.previewConfig.s(o.w, cameraXConfig)

        previewUseCase = previewBuilder.build()
        previewUseCase.setSurfaceProvider(viewBinding.previewView.surfaceProvider)

        try {
            // Clears earlier bindings, including any analysis use case, so repeated calls never
            // bind twice.
            cameraProvider.lifecycleProvider.unbindAll()
            cameraProvider.bindToLifecycle(this, cameraSelector, previewUseCase, useCaseGroup)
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
        RequestPermissionContract(), PermissionResultHandler(this, 1)
    )

    /**
     * Camera setup runs only when permission is already granted. Otherwise only the request is
     * launched, and PermissionResultHandler takes the result.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)
        val imageView = viewBinding.imageView
        ViewInsets.applyInsets(imageView)
        imageView.setOnClickListener {
            onBackPressed()
        }
        // Makes topView square, with previewSize as both sides.
        viewBinding.topView.layoutParams.width = (previewSize as Number).toInt()
        viewBinding.topView.layoutParams.height = (previewSize as Number).toInt()
        viewBinding.topView.requestLayout()
        if (checkSelfPermission(
                Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            permissionLauncher.launch(Manifest.permission.CAMERA)
        } else {
            val lensFilters = LinkedHashSet<LensFacingFilter>()
            lensFilters.add(LensFacingFilter(1))
            cameraSelector = CameraSelectorConfig(lensFilters)
            val captureBuilder = CaptureUseCase.Builder()
            captureBuilder.captureConfig.s(o.w, cameraXConfig)
            useCaseGroup = captureBuilder.build()

            // Obtain the shared camera provider, starting its initialization on first use
            val providerState = CameraProviderHandle.holder.sharedProvider
            // Initialization starts at most once per shared state. Later calls reuse
            // initializeFuture, and a new start is chained after any pending shutdown so the two
            // never overlap.
            val initializeFuture = synchronized(providerState.lock) {
                val contextLock = ContextHelper.syncLock
                // Repositories are keyed by device id. Before API 34 every context uses id 0.
                val deviceId = if (Build.VERSION.SDK_INT >= 34) ContextHelper.Api34.getDeviceId(this) else 0
                val repositories = CameraRepositories.repositories
                // Get-or-create under the map's lock, so concurrent callers share one repository
                // per device.
                val repository = synchronized(repositories) {
                    var existing = repositories[deviceId]
                    if (existing == null) {
                        existing = CameraRepository(0)
                        repositories[deviceId] = existing
                    }
                    existing as CameraRepository
                }
                providerState.cameraRepository = repository
                var future = providerState.initializeFuture
                if (future == null) {
                    val cameraInstance = CameraInstance(this, null)
                    val shutdownFuture = providerState.shutdownFuture
                    // Wraps the shutdown future only if it is not already wrapped.
                    val shutdownChain = if (shutdownFuture is FutureChainWrapper<*>) shutdownFuture else FutureChainWrapper(shutdownFuture)
                    val initFunction = CameraInitFunction(cameraInstance, 23)
                    val initChain = FutureUtils.transformAsync(shutdownChain, AsyncFunctionAdapter(initFunction, 26), CameraExecutors.directExecutor())
                    val setupAction = ProviderSetupAction(providerState, cameraInstance, this, 3)
                    val setupFunction = ProviderSetupFunction(setupAction, 0)
                    val setupExecutor = CameraExecutors.directExecutor()
                    val setupChain = FutureUtils.transformAsync(initChain, FutureStepAdapter(setupFunction), setupExecutor)
                    providerState.initializeFuture = setupChain
                    // providerState is notified once the setup chain completes, whether it
                    // succeeds or fails.
                    val resetCallback = FutureStepAdapter(providerState)
                    val callbackExecutor = CameraExecutors.directExecutor()
                    setupChain.addListener(FutureUtils.CallbackListener(setupChain, resetCallback), callbackExecutor)
                    // Callers get a view that does not pass cancellation through, so one caller
                    // cancelling cannot abort the shared initialization.
                    future = FutureUtils.nonCancellationPropagating(setupChain)
                }
                future
            }
            val providerMapper = ProviderResultMapper(5)
            val resultFunction = ResultFunctionWrapper(providerMapper, 9)
            val mapExecutor = CameraExecutors.directExecutor()
            val providerFuture = FutureUtils.transformAsync(initializeFuture, FutureStepAdapter(resultFunction), mapExecutor)
            // Runs on the main thread, where the use cases are bound.
            providerFuture.addListener(ProviderReadyListener(7, this, providerFuture), ContextCompat.getMainExecutor(this))
        }
        // Created on both paths so that onDestroy's shutdown never reads an uninitialized
        // lateinit.
        cameraExecutor = Executors.newSingleThreadExecutor()
    }

    lateinit var cameraExecutor: ExecutorService

    override fun onDestroy() {
        super.onDestroy()
        cameraExecutor.shutdown()
    }

    lateinit var analysisUseCase: ImageAnalysisUseCase
    lateinit var previewUseCase: PreviewUseCase
}
