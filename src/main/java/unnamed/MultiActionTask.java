/*
 * Runs one of several unrelated actions as a no-argument function, where actionId chooses the
 * action. target and argument are cast to the types that case expects, so a caller must pair each
 * id with matching objects or get a ClassCastException. The cases cover forwarding an event,
 * removing a listener, unregistering camera availability callbacks, running a database task and
 * rescheduling, handling a cart product, and delivering a new stream. The default case creates a
 * camera handler thread. Only the default case returns something other than Unit.
 */
package unnamed;

import android.hardware.camera2.CameraManager;
import android.os.Handler;
import android.os.HandlerThread;

import java.io.IOException;
import java.util.UUID;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MultiActionTask implements Function0 {
    public final int actionId;
    public final Object target;
    public final Object argument;

    public MultiActionTask(int id, Object target, Object argument) {
        this.actionId = id;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        switch (this.actionId) {
            case 0:
                ((EventCallback) this.target).invoke((ActionEvent) this.argument);
                return Unit.INSTANCE;
            case 1: {
                ConstraintWatcher watcher = (ConstraintWatcher) this.target;
                ConstraintStateListener listener = (ConstraintStateListener) this.argument;
                ObservableValue observableValue = watcher.observable;
                observableValue.getClass();
                synchronized (observableValue.lock) {
                    // The listener is removed under the observable's lock. Listening stops only
                    // when this removal succeeded and left no listeners, so removing an absent
                    // listener never stops it.
                    if (observableValue.listeners.remove(listener) && observableValue.listeners.isEmpty()) {
                        observableValue.stopListening();
                    }
                }
                return Unit.INSTANCE;
            }
            case 2: {
                CameraMonitor monitor = (CameraMonitor) this.target;
                MonitorAvailabilityCallback availabilityCallback = (MonitorAvailabilityCallback) this.argument;
                monitor.cameraManager.unregisterAvailabilityCallback(availabilityCallback);
                return Unit.INSTANCE;
            }
            case 3:
                ((CameraManager) this.target).unregisterAvailabilityCallback((CameraAvailabilityCallback) this.argument);
                return Unit.INSTANCE;
            case 4: {
                TaskManager manager = (TaskManager) this.target;
                UUID sessionId = (UUID) this.argument;
                AppDatabase database = manager.database;
                database.getClass();
                IndexedTask task = new IndexedTask(7, manager, sessionId);
                // The task runs inside a database transaction, and scheduling runs only after
                // runInTransaction returns.
                database.runInTransaction(new IndexedRunnable(task, 15));
                SchedulerHelper.scheduleAll(manager.configuration, manager.database, manager.schedulers);
                return Unit.INSTANCE;
            }
            case 5: {
                CartFragment cartFragment = (CartFragment) this.target;
                ProductEntity product = (ProductEntity) this.argument;
                PropertyRef<Object>[] properties = CartFragment.bindingProperties;
                // The product is passed on with a null second argument.
                cartFragment.getHelper().handleProduct(product, null);
                return Unit.INSTANCE;
            }
            case 6: {
                MultiplexedConnection connection = (MultiplexedConnection) this.target;
                StreamHandle newStream = (StreamHandle) this.argument;
                try {
                    // If the listener throws IOException, the failure is logged and the stream is
                    // closed with PROTOCOL_ERROR. Any error from that close is ignored, so invoke
                    // still returns normally.
                    connection.listener.onStream(newStream);
                } catch (IOException e) {
                    okhttp3.internal.platform.c platform = okhttp3.internal.platform.c.a_4;
                    platform.j(4, "Http2Connection.Listener failure for " + connection.connectionName, e);
                    try {
                        newStream.close(StreamError.PROTOCOL_ERROR, e);
                    } catch (IOException ignored) {
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                CameraThreads threads = (CameraThreads) this.target;
                ResourceRegistry registry = (ResourceRegistry) this.argument;
                threads.config.getClass();
                HandlerThread handlerThread = new HandlerThread("CXCP-Camera-H", threads.threadPriority);
                // The thread must be started before getLooper, which returns null for a thread
                // that is not alive.
                handlerThread.start();
                // The thread is registered as a THREAD resource together with a runnable built
                // around it, so the registry holds a handle to it.
                registry.register(ResourceRegistry.Type.THREAD, new ActionRunnable(handlerThread, 6));
                // The handler is bound to the new thread's looper, so work posted to it runs on
                // that thread.
                return new Handler(handlerThread.getLooper());
            }
        }
    }
}
