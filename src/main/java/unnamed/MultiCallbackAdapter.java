/*
 * Adapter whose single value field holds a different object for each role: a Handler, Transformer,
 * Handle, CameraInstance, settings File, InterceptingView, zzrb, Function0 or Annotations, or a
 * HashMap. Each interface method casts value to the type it needs, so only the method that matches
 * how the instance was built may be called; any other throws ClassCastException or acts on null.
 * The int constructor builds the map for 7 and a main-thread Handler otherwise, and the Object
 * constructor stores anything as given.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.camera.core.impl.utils.InterruptedRuntimeException;

import com.google.android.gms.internal.mlkit_vision_barcode.zzra;
import com.google.android.gms.internal.mlkit_vision_barcode.zzrb;
import com.google.android.gms.internal.mlkit_vision_barcode.zzrd;
import com.google.android.gms.internal.mlkit_vision_barcode.zzrs;
import com.google.android.gms.internal.mlkit_vision_barcode.zzwe;
import com.google.android.gms.internal.mlkit_vision_barcode.zzwo;
import com.google.android.gms.internal.mlkit_vision_barcode.zzws;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;
import java.util.List;
import java.util.RandomAccess;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

public class MultiCallbackAdapter implements Callback, AsyncTransform, LoadListener, Listener, Runner, OnCompleteListener, zzwo {
    public Object value;

    public MultiCallbackAdapter(int i) {
        switch (i) {
            case 7:
                this.value = new HashMap<>();
                // a second map is created but not kept
                new HashMap<>();
                return;
            default:
                // Every argument other than 7 yields a main-looper Handler, which removeCallback
                // and postCallbackDelayed rely on.
                this.value = HandlerFactory.create(Looper.getMainLooper());
                return;
        }
    }

    public MultiCallbackAdapter() {
    }

    /**
     * Always throws. An argument of 1 means getAnnotations found a null value and raises
     * IllegalStateException naming the method. Any other number means a null constructor argument
     * and raises IllegalArgumentException naming the parameter and <init>.
     */
    public static void $$$reportNull$$$0(int i) {
        String format;
        Object[] objArr;
        if (i != 1) {
            format = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
        } else {
            format = "@NotNull method %s.%s must not return null";
        }
        if (i != 1) {
            objArr = new Object[3];
        } else {
            objArr = new Object[2];
        }
        if (i != 1) {
            objArr[0] = "annotations";
        } else {
            objArr[0] = "kotlin/reflect/jvm/internal/impl/descriptors/annotations/AnnotatedImpl";
        }
        if (i != 1) {
            objArr[1] = "kotlin/reflect/jvm/internal/impl/descriptors/annotations/AnnotatedImpl";
        } else {
            objArr[1] = "getAnnotations";
        }
        if (i != 1) {
            objArr[2] = "<init>";
        }
        String format2 = String.format(format, objArr);
        if (i != 1) {
            throw new IllegalArgumentException(format2);
        }
        throw new IllegalStateException(format2);
    }

    @Override
    public ListenableFuture apply(Object obj) {
        // Transforms the input synchronously through the stored Transformer and wraps the result
        // with FutureHelpers.of.
        return FutureHelpers.of(((Transformer) this.value).transform(obj));
    }

    @Override
    @NotNull
    public Annotations getAnnotations() {
        Annotations annotations = (Annotations) this.value;
        if (annotations == null) {
            // This throws, so a null value never escapes despite the NotNull contract.
            $$$reportNull$$$0(1);
        }
        return annotations;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public void onComplete(Task task) {
        Handle handle = (Handle) this.value;
        Exception exception = task.getException();
        // The exception is checked first. A failed task resumes the handle with a Failure, a
        // cancelled one cancels it with no cause, and any other passes getResult straight to
        // resumeWith.
        if (exception != null) {
            Result.Companion companion = Result.Companion;
            handle.resumeWith(new Result.Failure(exception));
        } else if (task.isCanceled()) {
            handle.cancel(null);
        } else {
            Result.Companion companion2 = Result.Companion;
            handle.resumeWith(task.getResult());
        }
    }

    @Override
    public void onFailure(Throwable th) {
        CameraInstance cameraInstance = (CameraInstance) this.value;
        // The notify step runs on the main thread. It runs inline there; otherwise it is posted
        // and this thread blocks on the latch for up to 30 seconds, throwing IllegalStateException
        // on timeout and InterruptedRuntimeException if interrupted.
        NotifyRunnable2 notifyRunnable2 = new NotifyRunnable2(cameraInstance, 19);
        if (ThreadUtils.isMainThread()) {
            notifyRunnable2.run();
        } else {
            CountDownLatch countDownLatch = new CountDownLatch(1);
            ViewFinder.checkState("Unable to post to main thread", new Handler(Looper.getMainLooper()).post(new MainThreadTask(0, notifyRunnable2, countDownLatch)));
            try {
                if (!countDownLatch.await(30000L, TimeUnit.MILLISECONDS)) {
                    throw new IllegalStateException("Timeout to wait main thread execution");
                }
            } catch (InterruptedException e) {
                throw new InterruptedRuntimeException(e);
            }
        }
        CameraX cameraX = cameraInstance.cameraX;
        ListenableFuture shutdownFuture;
        if (cameraX != null) {
            cameraX.getClass();
            CameraRegistry cameraRegistry = cameraX.repository;
            cameraRegistry.getClass();
            List list = cameraRegistry.cameraList;
            // Removes from the registry's camera list every entry for which this callback returns
            // true. Entries returning false stay in their order.
            Function1 viewModelCallbacks = new ViewModelCallbacks(cameraInstance, 9);
            list.getClass();
            if (!(list instanceof RandomAccess)) {
                if ((list instanceof KotlinMarker) && !(list instanceof SizeProvider)) {
                    TypeChecks.checkMutable(list, "kotlin.collections.MutableIterable");
                    throw null;
                }
                CollectionHelpers.filterInPlace(list, viewModelCallbacks, true);
            } else {
                // compacts kept items to the front, then trims the tail
                int lastIndex = list.size() - 1;
                // For example, [a, b, c] with b matching: a stays at 0, c moves to index 1, i
                // becomes 2, and the loop below removes index 2, giving [a, c].
                int i = 0;
                if (lastIndex >= 0) {
                    int i2 = 0;
                    for (int i3 = 0; i3 < list.size(); i3++) {
                        Object obj = list.get(i3);
                        if (!((Boolean) viewModelCallbacks.invoke(obj)).booleanValue()) {
                            if (i2 != i3) {
                                list.set(i2, obj);
                            }
                            i2++;
                        }
                        if (i3 == lastIndex) {
                            i = i2;
                            break;
                        }
                    }
                }
                // Runs only when some entries were dropped, removing from the end back to index i
                // so that no element shifts.
                if (i < list.size() && i <= list.size() - 1) {
                    int size = list.size() - 1;
                    while (true) {
                        list.remove(size);
                        if (size == i) {
                            break;
                        } else {
                            size--;
                        }
                    }
                }
            }
            CameraX cameraX2 = cameraInstance.cameraX;
            cameraX2.getClass();
            // Under the CameraX lock, pending retry_token callbacks are dropped. Ordinal 0 shuts
            // down at once with the holder future, and ordinal 1 throws while initializing.
            // Ordinals 2 and 3 release cameras and start a new shutdown future, and any other
            // ordinal reuses the stored future.
            synchronized (cameraX2.lock) {
                cameraX2.handler.removeCallbacksAndMessages("retry_token");
                int ordinal = cameraX2.state.ordinal();
                if (ordinal == 0) {
                    cameraX2.state = CameraX.InternalState.SHUTDOWN;
                    shutdownFuture = ImmediateFutures.holder.future;
                } else if (ordinal == 1) {
                    throw new IllegalStateException("CameraX could not be shutdown when it is initializing.");
                } else {
                    if (ordinal == 2 || ordinal == 3) {
                        cameraX2.state = CameraX.InternalState.SHUTDOWN;
                        CameraX.releaseCameras(cameraX2.cameraStore);
                        cameraX2.shutdownFuture = CallbackToFuture.getFuture(new ShutdownTask(cameraX2, 5));
                    }
                    shutdownFuture = cameraX2.shutdownFuture;
                }
            }
        } else {
            shutdownFuture = ImmediateFutures.holder.future;
        }
        shutdownFuture.getClass();
        // The chosen shutdown future is recorded and the pending callback and observers are
        // cleared under the instance lock, before release runs outside it.
        synchronized (cameraInstance.lock) {
            cameraInstance.pendingCallback = null;
            cameraInstance.pendingFuture = shutdownFuture;
            cameraInstance.observers.clear();
            cameraInstance.detachedObservers.clear();
            Unit unit = Unit.INSTANCE;
        }
        cameraInstance.release(null, null);
    }

    @Override
    public void onSuccess(Object obj) {
        // Only casts the result to Void; nothing else happens on success.
        Void result = (Void) obj;
    }

    public void removeCallback(Runnable runnable) {
        ((Handler) this.value).removeCallbacks(runnable);
    }

    /**
     * Returns the stored file's content parsed as JSON, or null when the file is missing or
     * reading or parsing throws. Level 3 is Log.DEBUG, and the stream is closed in finally on
     * every path.
     */
    public JSONObject readCachedSettings() {
        FileInputStream fileInputStream = null;
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null);
        }
        try {
            File file = (File) this.value;
            if (!file.exists()) {
                if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                    Log.v("FirebaseCrashlytics", "Settings file does not exist.", null);
                }
                return null;
            }
            fileInputStream = new FileInputStream(file);
            return new JSONObject(FileUtils.readString(fileInputStream));
        } catch (Exception e) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e);
            return null;
        } finally {
            FileUtils.closeQuietly(fileInputStream, "Error while closing settings cache file.");
        }
    }

    public void postCallbackDelayed(Runnable runnable, long j) {
        ((Handler) this.value).postDelayed(runnable, j);
    }

    @Override
    public void updateInterceptState() {
        InterceptingView interceptingView = (InterceptingView) this.value;
        // The parent may intercept edge swipes only at a scale of exactly 1.0, so any zoom keeps
        // gestures in the view.
        interceptingView.setAllowParentInterceptOnEdge(interceptingView.getScale() == 1.0f);
    }

    @Override
    public zzwe zza() {
        // Builds a zzrd with type thick or thin from BuildInfo.isThick, attaches a zzrs built from
        // the stored zzrb, and returns it wrapped by zzws.zzf.
        zzrd zzrdVar = new zzrd();
        zzra zzraVar;
        if (BuildInfo.isThick()) {
            zzraVar = zzra.TYPE_THICK;
        } else {
            zzraVar = zzra.TYPE_THIN;
        }
        zzrb zzrbVar = (zzrb) this.value;
        zzrdVar.zze(zzraVar);
        zzrs zzrsVar = new zzrs();
        zzrsVar.zzb(zzrbVar);
        zzrdVar.zzh(zzrsVar.zzc());
        return zzws.zzf(zzrdVar);
    }

    @Override
    public void invokeCallback() {
        ((Function0) this.value).invoke();
    }

    public MultiCallbackAdapter(@NotNull Annotations annotations) {
        // A null argument throws IllegalArgumentException through reportNull(0), so this
        // constructor never stores null.
        if (annotations == null) {
            $$$reportNull$$$0(0);
        }
        this.value = annotations;
    }

    public MultiCallbackAdapter(Object obj) {
        // Stores the argument as is, and the caller decides which role the instance serves.
        this.value = obj;
    }
}
