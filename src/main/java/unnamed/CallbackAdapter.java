/*
 * Packs two objects and an integer into one object that can be handed out as any of ten
 * single-method callback types. Each interface method casts first and second to the pair of types
 * it expects and then forwards to them. An instance is therefore only usable through the interface
 * its pair was built for, and a wrong pairing fails with ClassCastException when called. Only run
 * reads kind, which chooses among its three branches.
 */
package unnamed;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.Image;
import android.os.SystemClock;

import com.appsflyer.internal.AFa1tSDK;
import com.appsflyer.internal.AFi1iSDK;
import com.appsflyer.internal.AFi1nSDK;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.mlkit_vision_common.zzms;
import com.google.android.gms.internal.mlkit_vision_common.zzmu;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplay;
import com.google.mlkit.common.MlKitException;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.ListIterator;
import java.util.Set;

import ua.callelix.intertop.ui.catalog.search.barcodescanner.BarcodeScannerActivity;

public final class CallbackAdapter implements EventListeners.Event, SyncGuard.CriticalSection, SurfaceRequestHandle.SurfaceStateListener, BackgroundAction, FirebaseInAppMessagingDisplay, EventStore.DatabaseFunction, ForwardingImage.Listener, FrameAnalysis.Analyzer, AsyncFunction, AFi1iSDK {

    /**
     * First collaborator; the type it must have depends on which interface method is invoked.
     */
    public final Object first;
    public final Object second;
    /**
     * Read only by run, where 3 and 5 pick their own branches and any other value takes the
     * default.
     */
    public final int kind;

    public CallbackAdapter(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public void onSurfaceStateChanged(SurfaceRequestHandle.SurfaceState state) {
        FrameProcessor frameProcessor = (FrameProcessor) first;
        Object request = second;
        // YUV input is chosen only when the request's camera has a transform and the new state
        // also reports a camera transform; any other combination falls back to DEFAULT.
        GlUtils.InputFormat inputFormat = ((SurfaceRequestHandle) request).camera.hasTransform() && state.hasCameraTransform() ? GlUtils.InputFormat.YUV : GlUtils.InputFormat.DEFAULT;
        GlRenderer renderer = frameProcessor.renderer;
        // The renderer must be initialized, and this must run on its GL thread, before any of its
        // state is touched.
        GlUtils.checkInitialized(renderer.initialized, true);
        GlUtils.checkGlThread(renderer.glThread);
        // The program is reactivated only on an actual format change, so repeated identical states
        // cost nothing.
        if (renderer.inputFormat != inputFormat) {
            renderer.inputFormat = inputFormat;
            renderer.activateProgram(renderer.outputSurface);
        }
    }

    @Override
    public Object applyToDatabase(Object obj) {
        EventStore eventStore = (EventStore) first;
        TransportTarget target = (TransportTarget) second;
        SQLiteDatabase database = (SQLiteDatabase) obj;
        EventStoreConfig config = eventStore.config;
        // Events of the target's own priority are loaded first, up to the batch size.
        ArrayList events = eventStore.loadEvents(database, target, config.getLoadBatchSize());
        // Remaining room is filled from the other priorities in enum order: with a batch size of
        // 200 and 150 events already loaded, the next priority is asked for 50, and the loop stops
        // once the batch is full.
        for (EventPriority priority : EventPriority.values()) {
            if (priority != target.priority) {
                int remaining = config.getLoadBatchSize() - events.size();
                if (remaining <= 0) {
                    break;
                }
                events.addAll(eventStore.loadEvents(database, target.withPriority(priority), remaining));
            }
        }
        HashMap hashMap = new HashMap();
        // Builds a clause such as "event_id IN (4,7,9)" from the loaded ids, with commas only
        // between entries.
        StringBuilder sb = new StringBuilder("event_id IN (");
        for (int i = 0; i < events.size(); i++) {
            sb.append(((PersistedEvent) events.get(i)).getId());
            if (i < events.size() - 1) {
                sb.append(',');
            }
        }
        sb.append(')');
        Cursor query = database.query("event_metadata", new String[]{"event_id", "name", "value"}, sb.toString(), null, null, null, null);
        try {
            // Metadata rows are grouped into one set per event id, so a single event can carry
            // several name/value pairs.
            while (query.moveToNext()) {
                long eventId = query.getLong(0);
                Set set = (Set) hashMap.get(Long.valueOf(eventId));
                if (set == null) {
                    set = new HashSet();
                    hashMap.put(Long.valueOf(eventId), set);
                }
                set.add(new EventStore.Metadata(query.getString(1), query.getString(2)));
            }
        } finally {
            // The cursor is closed even when reading a row throws.
            query.close();
        }
        // Each event that has metadata is replaced in place, through the iterator, by a copy whose
        // payload includes that metadata; events without metadata keep their original object and
        // position.
        ListIterator it = events.listIterator();
        while (it.hasNext()) {
            PersistedEvent event = (PersistedEvent) it.next();
            if (hashMap.containsKey(Long.valueOf(event.getId()))) {
                EventPayload.Builder builder = event.getEvent().toBuilder();
                for (EventStore.Metadata metadata : (Set<EventStore.Metadata>) hashMap.get(Long.valueOf(event.getId()))) {
                    builder.addMetadata(metadata.name, metadata.value);
                }
                it.set(new StoredEvent(event.getId(), event.getContext(), builder.build()));
            }
        }
        return events;
    }

    @Override
    public void scanImage(SizedImageProxy sizedImageProxy) {
        BarcodeScannerActivity barcodeScannerActivity = (BarcodeScannerActivity) first;
        BarcodeScannerClient scannerClient = (BarcodeScannerClient) second;

        int i = BarcodeScannerActivity.DEFAULT_FLAGS;

        final Image image = sizedImageProxy.imageProxy.getImage();
        final int rotationDegrees = sizedImageProxy.imageInfo.getRotationDegrees();
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // Rejects a null image, an invalid rotation, and any format other than JPEG (256) or
        // YUV_420_888 (35) before any other work is done.
        Preconditions.checkNotNull(image, "Please provide a valid image");
        VisionImage.checkRotation(rotationDegrees);
        Preconditions.checkArgument(image.getFormat() == 256 || image.getFormat() == 35, "Only JPEG and YUV_420_888 are supported now");
        int length = 0;
        VisionImage visionImage = null;
        // A JPEG arrives as one compressed plane; it is decoded to a bitmap and rotated when
        // rotationDegrees is not zero, and length is taken as the compressed byte count.
        if (image.getFormat() == 256) {
            length = image.getPlanes()[0].getBuffer().limit();
            Preconditions.checkArgument(image.getFormat() == 256, "Only JPEG is supported now");
            Image.Plane[] planes = image.getPlanes();
            if (planes != null && planes.length == 1) {
                ByteBuffer buffer = planes[0].getBuffer();
                ((Buffer) buffer).rewind();
                byte[] bytes = new byte[buffer.remaining()];
                buffer.get(bytes);
                Bitmap decoded = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                int width = decoded.getWidth();
                int height = decoded.getHeight();
                Bitmap bitmap;
                if (rotationDegrees == 0) {
                    bitmap = Bitmap.createBitmap(decoded, 0, 0, width, height);
                } else {
                    Matrix matrix = new Matrix();
                    matrix.postRotate(rotationDegrees);
                    bitmap = Bitmap.createBitmap(decoded, 0, 0, width, height, matrix, true);
                }
                visionImage = new VisionImage(bitmap);
            } else {
                // A JPEG with anything other than exactly one plane is reported here, and no scan
                // is started.
                CoroutineLogger.reportError("Unexpected image format, JPEG should have exactly 1 image plane");
                return;
            }
        } else {
            // YUV planes are rewound in place before wrapping; length estimates the frame as one
            // and a half times the first plane, so a 307200-byte first plane gives 460800.
            for (Image.Plane plane : image.getPlanes()) {
                if (plane.getBuffer() != null) {
                    ((Buffer) plane.getBuffer()).rewind();
                }
            }
            int width = image.getWidth();
            int height = image.getHeight();
            visionImage = new VisionImage(image, width, height, rotationDegrees);
            length = (image.getPlanes()[0].getBuffer().limit() * 3) / 2;
        }
        int format = image.getFormat();
        int imageHeight = image.getHeight();
        int imageWidth = image.getWidth();
        zzmu.zza(zzms.zzb("vision-common"), format, 5, elapsedRealtime, imageHeight, imageWidth, length, rotationDegrees);

        Task task;
        // The closed check, the minimum size of 32 by 32 and the submit all happen under the
        // client's lock; a failed check becomes an already-failed task carrying MlKitException
        // code 14 or 3.
        synchronized (scannerClient) {
            Preconditions.checkNotNull(visionImage, "InputImage can not be null");
            if (scannerClient.closed.get()) {
                task = Tasks.forException(new MlKitException("This detector is already closed!", 14));
            } else if (visionImage.width < 32 || visionImage.height < 32) {
                task = Tasks.forException(new MlKitException("InputImage width and height should be at least 32!", 3));
            } else {
                task = scannerClient.taskQueue.submit(scannerClient.executor, new DetectionCallable(scannerClient, visionImage), scannerClient.cancellationSource.getToken());
            }
        }
        // Successful results pass through ResultsTransform to the activity, failures go to a
        // logger, and the completion listener receives the image proxy whatever the outcome.
        task.onSuccessTask(new ResultsTransform()).addOnSuccessListener(new SuccessCallbackAdapter(new ViewModelCallbacks(barcodeScannerActivity, 1), 3)).addOnFailureListener(new CoroutineLogger(20)).addOnCompleteListener(new CompletionCallback(sizedImageProxy, 4));
    }

    @Override
    public void attach(Object listener, EventFlags flags) {
        PlaybackAnalyticsCollector collector = (PlaybackAnalyticsCollector) first;
        PlayerInstance player = (PlayerInstance) second;
        ((PlaybackAnalyticsListener) listener).onEvents(player, new PlaybackAnalyticsListener.EventBatch(flags, collector.eventTimes));
    }

    @Override
    public void displayMessage(CampaignMessage message, DisplayCallbacks callbacks) {
        InAppMessageDisplayManager manager = (InAppMessageDisplayManager) first;
        Activity activity = (Activity) second;

        // Only one in-app message is shown at a time: while one is active, a new trigger is logged
        // and dropped rather than replacing it.
        if (manager.activeMessage == null) {
            manager.activeMessage = message;
            manager.activeCallbacks = callbacks;
            manager.showActiveMessage(activity);
        } else {
            ViewBindingUtils.logDebug("Active FIAM exists. Skipping trigger");
        }
    }

    @Override
    public Object execute() {
        UploadCoordinator coordinator = (UploadCoordinator) first;
        TransportTarget target = (TransportTarget) second;
        // Returns the stored batch for the target from the coordinator's event store as the result
        // of the background action.
        return coordinator.eventStore.loadBatch(target);
    }

    @Override
    public void forwardResult(ForwardingImage image) {
        androidx.camera.core.g imageProxy = (androidx.camera.core.g) first;
        ((ForwardingImage.Listener) second).forwardResult(imageProxy);
    }

    @Override
    public void onRequestFinished() {
        AFa1tSDK.c((AFa1tSDK) first, (AFi1nSDK) second);
    }

    @Override
    public void run() {
        Object secondObj = second;
        Object firstObj = first;
        switch (this.kind) {
            case 3: {
                DisplayEventReporter reporter = (DisplayEventReporter) firstObj;
                DisplayCallbacks.Event event = (DisplayCallbacks.Event) secondObj;
                ImpressionLogger logger = reporter.impressionLogger;
                CampaignMessage message = reporter.message;
                // Test messages skip impression logging; for other messages, logging waits for the
                // installation id, which arrives asynchronously on the background executor.
                if (!message.campaignMetadata.isTestMessage) {
                    logger.installations.getId().addOnSuccessListener(logger.backgroundExecutor, new IdLoggingListener(logger, message, event));
                }
                DisplayListenerRegistry registry = logger.listenerRegistry;
                // Every registered display listener is then notified on the registry's executor,
                // whether or not the message is a test.
                for (DisplayListenerRegistry.Listener listener : (Collection<DisplayListenerRegistry.Listener>) registry.listeners.values()) {
                    registry.executor.execute(new ListenerDispatchRunnable(listener, message, event));
                }
                return;
            }
            case 5: {
                LazyComponentHolder holder = (LazyComponentHolder) firstObj;
                ComponentSource source = (ComponentSource) secondObj;
                // Stores a wrapper around the source as the holder's instance; the default branch
                // does the same for a service source.
                holder.instance = ProviderUtils.wrap(source);
                return;
            }
            default: {
                LazyServiceHolder holder = (LazyServiceHolder) firstObj;
                ServiceSource source = (ServiceSource) secondObj;
                holder.instance = ProviderUtils.wrap(source);
                return;
            }
        }
    }

    @Override
    public final ListenableFuture apply(final Object obj) {
        CaptureProcessor captureProcessor = (CaptureProcessor) first;
        ArrayList arrayList = (ArrayList) second;
        Void ignored = (Void) obj;
        MultiCallback2 multiCallback2 = captureProcessor.callback;
        // Two integers are read from the first capture config's options, defaulting to 100 and 0
        // when absent, so the list must hold at least one config.
        final int intValue = ((Integer) ((androidx.camera.core.impl.g) arrayList.get(0)).b.f(androidx.camera.core.impl.g.g_2, 100)).intValue();
        final int intValue2 = ((Integer) ((androidx.camera.core.impl.g) arrayList.get(0)).b.f(androidx.camera.core.impl.g.f, 0)).intValue();
        ProcessorNode processorNode = ((CameraPipeline) multiCallback2.target).processorNode;
        // Without a processor node there is nothing to take the snapshot, so an already-failed
        // future is returned instead.
        if (processorNode != null) {
            FrameProcessor frameProcessor = processorNode.processor;
            FutureAdapter.Completer completer = new FutureAdapter.Completer();
            FutureAdapter.CompleterFuture future = new FutureAdapter.CompleterFuture(completer);
            // The completer and the future point at each other, so completing the completer
            // settles the future returned below.
            completer.future = future;
            completer.tag = CoroutineLogger.class;
            try {
                SnapshotRequest request = new SnapshotRequest(intValue, intValue2, completer);
                // executeSafely receives the snapshot runnable and, as its second argument, a
                // runnable that holds the completer.
                frameProcessor.executeSafely(new DispatchRunnable4(23, frameProcessor, request), new CompleterErrorRunnable(completer, 14));
                completer.tag = "DefaultSurfaceProcessor#snapshot";
            } catch (Exception e) {
                future.setException(e);
            }
            return FutureHelpers.nonCancellationPropagating(future);
        }
        Exception exc = new Exception("Failed to take picture: pipeline is not ready.");
        return new ImmediateFuture.Failed(exc);
    }
}
