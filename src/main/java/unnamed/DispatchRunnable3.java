/*
 * One Runnable carries an opcode plus a target and an argument. On run it casts both to the types
 * that opcode expects and performs one action, so a single class can queue many unrelated jobs on
 * handlers and executors. Opcodes 0 to 24 each select their own case, and any other value falls to
 * the default branch. The caller must pair each opcode with matching objects, because a mismatch
 * fails with a ClassCastException only when the task runs. Opcode 9 chains into opcode 10 by
 * posting a new instance to the main looper.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.TrackChangeEvent;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.camera.core.ImageCaptureException;
import androidx.media3.exoplayer.mediacodec.MediaCodecRenderer;
import androidx.media3.exoplayer.video.VideoSink;
import androidx.media3.ui.PlayerView;

import com.appsflyer.internal.AFi1eSDK;
import com.appsflyer.internal.AFj1rSDK;
import com.google.zxing.WriterException;

import java.util.Date;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.text.Charsets;

public final class DispatchRunnable3 implements Runnable {

    public final int opcode;
    public final Object target;
    public final Object argument;

    public DispatchRunnable3(int opcode, Object target, Object argument) {

        this.opcode = opcode;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {

        int opcode = this.opcode;
        Object argument = this.argument;
        Object target = this.target;
        switch (opcode) {
            case 0 -> {
                MediaCodecRenderer renderer = (MediaCodecRenderer) target;
                renderer.T.set(renderer.P((CacheDatabaseHelper) argument, renderer.N, 0));
            }
            // Opcodes 1 and 2 forward a track change event and playback metrics to the holder's
            // reporter.
            case 1 -> ((MetricsReporterHolder) target).reporter.reportTrackChangeEvent((TrackChangeEvent) argument);
            case 2 -> ((MetricsReporterHolder) target).reporter.reportPlaybackMetrics((PlaybackMetrics) argument);
            case 3 -> ((Consumer) target).accept((androidx.media3.exoplayer.source.i) argument);
            // Here the argument is the receiver and the target is what gets passed in, the reverse
            // of most cases.
            case 4 -> ((ResultHolder.ResultSink) argument).accept((androidx.camera.core.f) target);
            case 5 -> {
                ConnectivityMonitor monitor = (ConnectivityMonitor) target;
                Context context = (Context) argument;
                // Each run registers a new receiver instance for connectivity changes on the given
                // context, so running it twice gives two registrations.
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

                context.registerReceiver(monitor.new Receiver(), intentFilter);
            }
            // The layout's height is read when the task runs, and it is 0 if the layout has not
            // been measured yet.
            case 6 -> ((CardListUpdater) target).invoke(((LinearLayout) argument).getHeight());
            case 7 -> ((VideoSink.a) target).a((FrameData) argument);
            case 8 -> PlayerView.a((PlayerView) target, (Bitmap) argument);
            case 9 -> {
                ProcessingNode processingNode = (ProcessingNode) target;
                ProcessingPacket processingPacket = (ProcessingPacket) argument;
                ProcessingRequest request = processingPacket.getRequest();
                // An exception thrown by the conversion, the format check or the postview
                // conversion ends in the catch, which closes the packet's image proxy and logs the
                // failure instead of rethrowing it.
                try {
                    ImageHandle image = (ImageHandle) processingNode.converter.convert(processingPacket);
                    int format = image.getFormat();
                    // Example: a YUV_420_888 or JPEG image passes, while any other format fails
                    // the check below and the message includes its format number.
                    boolean z = format == ImageFormat.YUV_420_888 || format == ImageFormat.JPEG || format == ImageFormat.JPEG_R;

                    ViewFinder.checkArgument("Postview only supports to convert YUV, JPEG and "
                                    + "JPEG_R format image to the postview output bitmap. Image "
                                    + "format: " + format,
                            z);
                    Bitmap bitmap = (Bitmap) processingNode.postviewConverter.convert(image);
                    // The bitmap is not delivered here; it is reposted as opcode 10 on the main
                    // thread.
                    new Handler(Looper.getMainLooper())
                            .post(new DispatchRunnable3(10, request, bitmap));
                } catch (Exception e) {
                    // Closing the proxy here releases the image, because no bitmap will be posted
                    // for it.
                    processingPacket.getImageProxy().close();
                    DebugLog.error("ProcessingNode",
                            "process postview input packet failed.", e);
                }
            }
            case 10 -> {
                ProcessingRequest request = (ProcessingRequest) target;
                Bitmap bitmap = (Bitmap) argument;
                DebugLog.debug("ProcessingRequest",
                        "onPostviewBitmapAvailable: request ID = " + request.requestId);
                RequestProcessor requestProcessor = request.processor;
                requestProcessor.getClass();
                // Request state is read and the output stage is reached only on the main thread,
                // which is why opcode 9 posts here.
                Threads.checkMainThread();
                // Once the processor is finished, a late postview bitmap is dropped.
                if (!requestProcessor.finished) {
                    OutputStage outputStage = requestProcessor.outputStage;
                    Executor ex = outputStage.getExecutor();
                    ex.execute(new PostviewRunnable(outputStage, bitmap, 0));
                }
            }
            case 11 -> {
                ProcessingRequest request = (ProcessingRequest) target;
                ImageCaptureException imageCaptureException = (ImageCaptureException) argument;
                DebugLog.warn("ProcessingRequest",
                        "onProcessFailure: request ID = " + request.requestId,
                        imageCaptureException);
                RequestProcessor requestProcessor = request.processor;
                requestProcessor.getClass();
                Threads.checkMainThread();
                if (!requestProcessor.finished) {
                    // The check's message requires the image to have been captured, with the
                    // pipeline future done, before this failure is delivered.
                    ViewFinder.checkState("onImageCaptured() must be called before onFinalResult()",
                            requestProcessor.pipeline.future.isDone());
                    // The processor is finished before the exception is handed to the output
                    // stage's executor, and the guard above skips any later call for the same
                    // request.
                    requestProcessor.finish();
                    Threads.checkMainThread();
                    OutputStage outputStage = requestProcessor.outputStage;
                    Executor ex = outputStage.getExecutor();
                    ex.execute(new TaskRunnable(outputStage, imageCaptureException));
                }
            }
            case 12 -> {
                AppCompatImageView v = (AppCompatImageView) target;
                String content = (String) argument;
                QrCodeHelper.Companion companion = QrCodeHelper.Companion;
                // A view that has not been laid out has zero width or height, and encoding is
                // skipped then because the QR bitmap is sized to the view.
                if (v.getWidth() != 0 && v.getHeight() != 0) {
                    try {
                        // The code is drawn at the view's pixel size, so a 300 by 300 view gets a
                        // 300 by 300 bitmap.
                        Bitmap bitmap = BarcodeWriter.encode(content, BarcodeFormat.QR_CODE, v.getWidth(), v.getHeight(), Color.WHITE);
                        v.setImageBitmap(bitmap);

                    } catch (WriterException e) {

                    }
                }
            }
            case 13 -> ((FontCallbacks.Callback) null).onFontLoaded((FontCallbacks.Callback) target, (Typeface) argument);
            case 14 -> {
                androidx.fragment.app.t fragmentManager = (androidx.fragment.app.t) target;
                androidx.fragment.app.t.b cb = (androidx.fragment.app.t.b) argument;
                // The callback is removed from both collections on the target.
                fragmentManager.b_3.remove(cb);
                fragmentManager.c_3.remove(cb);
            }
            case 15 -> {
                SurfaceTextureHolder holder = (SurfaceTextureHolder) target;
                SurfaceTexture surfaceTexture = (SurfaceTexture) argument;
                SurfaceTexture oldSurfaceTexture = holder.surfaceTexture;
                Surface oldSurface = holder.surface;
                Surface surface = new Surface(surfaceTexture);
                holder.surfaceTexture = surfaceTexture;
                holder.surface = surface;
                // Listeners learn of the new surface before the old texture and surface are
                // released, so none of them is left pointing at a released surface.
                for (SurfaceTextureHolder.Listener listener : holder.listeners) {
                    listener.onSurfaceChanged(surface);
                }
                // Null old values mean this is the first texture, so there is nothing to release.
                if (oldSurfaceTexture != null) {
                    oldSurfaceTexture.release();
                }

                if (oldSurface != null) {
                    oldSurface.release();
                }
            }
            case 16 -> {
                ImageOutput imageOutput = (ImageOutput) target;
                AtomicReference<ResultConsumer> callback = (AtomicReference<ResultConsumer>) argument;
                // The consumer is read from the reference when the task runs, not when it was
                // built, so the most recently set consumer receives the event.
                callback.get().accept(new ResultEvent(imageOutput));
            }
            case 17 -> ((SurfaceRequest.Listener) target).onResult((SurfaceRequest.Result) argument);
            case 18 -> {
                ResultConsumer surfaceOutputConsumer = (ResultConsumer) target;
                Surface surface = (Surface) argument;
                surfaceOutputConsumer.accept(new SurfaceEvent(4, surface));
            }
            case 19 -> {
                androidx.camera.view.e implementation = (androidx.camera.view.e) target;
                SurfaceRequest surfaceRequest = (SurfaceRequest) argument;
                SurfaceRequest current = implementation.h;
                // This is an identity check: the stored request and its companion field are
                // cleared only if they match this task's request, so a newer request set in the
                // meantime is kept.
                if (current != null && current == surfaceRequest) {
                    implementation.h = null;
                    implementation.g = null;
                }
                // The pending cancellable is cancelled and cleared whether or not the request
                // matched.
                Cancellable futureCallback = implementation.l;
                if (futureCallback != null) {
                    futureCallback.cancel();
                    implementation.l = null;
                }
            }
            case 20 -> {
                androidx.media3.exoplayer.video.g.a dispatcher = (androidx.media3.exoplayer.video.g.a) target;
                String message = (String) argument;
                androidx.media3.exoplayer.video.g listener = dispatcher.b;
                String tag = MediaLog.TAG;
                listener.c(message);
            }
            case 21 -> {
                Exception e = (Exception) argument;
                androidx.media3.exoplayer.video.g listener = ((androidx.media3.exoplayer.video.g.a) target).b;
                String tag = MediaLog.TAG;
                listener.h(e);
            }
            case 22 -> {
                String url = (String) target;
                TokenRequest accessGatekeeper = (TokenRequest) argument;
                // Once a crash from this class has been reported, later runs skip the whole block.
                if (!CrashReporter.reportedErrors.contains(TokenRequest.class)) {
                    try {
                        // The URL's UTF-8 bytes are hashed with MD5. A null hash, or one that
                        // differs from the cached hash, triggers a rebuild and store, so an
                        // unchanged URL is not stored again.
                        byte[] addr = url.getBytes(Charsets.UTF_8);
                        String s = ReportGate.digest("MD5", addr);
                        Date date = com.facebook.a.B;
                        com.facebook.a accessToken = com.facebook.a.b.b();
                        if (s == null || !s.equals(accessGatekeeper.cachedHash)) {
                            String tag = TokenRequest.TAG;
                            accessGatekeeper.store(((TokenRequest.Companion) null)
                                    .build(url, accessToken, com.facebook.e.b()), s);
                        }
                    } catch (Throwable e) {
                        // Any Throwable, errors included, is reported against TokenRequest instead
                        // of propagating out of run.
                        CrashReporter.reportCrash(TokenRequest.class, e);
                    }
                }
            }
            case 23 -> {
                WakeLockManager manager = (WakeLockManager) target;
                AtomicBoolean completionFlag = (AtomicBoolean) argument;
                WakeLockManager.Lock lock = manager.lock;
                lock.getClass();
                // The wake task starts on its own named thread only when the flag is set;
                // otherwise nothing happens.
                if (completionFlag.get()) {
                    new Thread(new WakeRunnable(18, lock, completionFlag), "ExoPlayer:" + "WakeLockManager").start();
                }
            }
            case 24 -> AFi1eSDK.a((AFi1eSDK) target, (Context) argument);
            // This branch is reached by any opcode other than 0 to 24, negative ones included.
            default -> AFj1rSDK.d((AFj1rSDK) target, (Runnable) argument);
        }
    }
}
