/*
 * Base for detectors backed by a shared, reference-counted handle. Construction counts one more
 * user and starts loading the handle on the given executor. close() runs its body once, cancels
 * any load still pending and queues the release on the handle's task queue.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.GmsLogger;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.Closeable;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Base class for Mobile Vision detectors; loads the underlying task on creation and
 * releases it when closed.
 */
@KeepForSdk
public class DetectorBase<DetectionResultT>
    implements Closeable, LifecycleWatcher {

  public static final GmsLogger logger = new GmsLogger("MobileVisionBase", "");

  public final Executor executor;
  public final DetectorHandle detector;
  public final CancellationTokenSource cancellationTokenSource;

  public final AtomicBoolean closed = new AtomicBoolean(false);

  @KeepForSdk
  public DetectorBase(
      @NonNull DetectorRegistry detector,
      @NonNull Executor executor) {
    this.detector = detector;
    this.cancellationTokenSource = new CancellationTokenSource();
    this.executor = executor;

    // The count is raised before load, so the handle already has this user while loading runs.
    detector.refCount.incrementAndGet();
    // Loading observes the token that close() cancels, and a load failure goes to a shared failure
    // listener instead of the caller.
    detector.load(executor, LoadAction.INSTANCE, cancellationTokenSource.getToken())
        .addOnFailureListener(Dispatcher2.FAILURE_LISTENER);
  }

  /**
   * Closes the detector once: cancels pending loading and queues the release of the
   * underlying resource.
   */
  @KeepForSdk
  @Override
  @LifecycleEventHook(LifecycleStage.EventKind.ON_DESTROY)
  public synchronized void close() {
    // getAndSet makes later calls return at once, even though the method is already synchronized.
    if (closed.getAndSet(true)) {
      return;
    }

    cancellationTokenSource.cancel();
    RefCountedResource resource = this.detector;
    Executor executor = this.executor;
    // Closing a handle with no counted users throws IllegalStateException.
    Preconditions.checkState(resource.refCount.get() > 0);
    final TaskCompletionSource<Void> taskCompletionSource = new TaskCompletionSource<>();
    TaskRunnable2 runnable = new TaskRunnable2(3, resource, taskCompletionSource);
    // The release runs later on the executor; close() does not wait for it.
    resource.taskQueue.submit(runnable, executor);
    taskCompletionSource.getTask();
  }

}
