/*
 * Wraps another TransportFactory so that every transport it creates is a ShutdownAwareTransport,
 * and forwards the executor, close and address-type calls to the delegate. A wrapped transport
 * records the status of its first shutdown. From then on, newStream returns a FailedStream with
 * that status instead of reaching the delegate transport. Only the first shutdown call on a
 * transport has any effect.
 */
package unnamed;

import java.net.SocketAddress;
import java.util.Collection;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicInteger;

public final class ForwardingTransportFactory implements TransportFactory {
    public final TransportFactory delegate;

    @Override
    public final ScheduledExecutorService getScheduledExecutor() {
        return this.delegate.getScheduledExecutor();
    }

    @Override
    public final void close() {
        try {
            this.delegate.close();
        } catch (Throwable thrown) {
            // sneakyThrow rethrows whatever close threw, checked or not, unchanged; its
            // RuntimeException return type only lets this be written as a throw statement.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final Transport newTransport(SocketAddress socketAddress, TransportFactory.Options options, ChannelDiagnostics.Logger logger) {
        return new ShutdownAwareTransport(this.delegate.newTransport(socketAddress, options, logger), options.authority);
    }

    @Override
    public final Collection<Class<? extends SocketAddress>> getSupportedAddressTypes() {
        return this.delegate.getSupportedAddressTypes();
    }

    public ForwardingTransportFactory(TransportFactory transportFactory, ChannelSettings.Credentials credentials) {
        // A null delegate is rejected at construction rather than at the first forwarded call.
        PreconditionUtils.checkNotNull(transportFactory, "delegate");
        this.delegate = transportFactory;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public final class ShutdownAwareTransport extends ForwardingTransport {
        /**
         * Volatile so that newStream, which reads it without the lock, sees the status written by
         * shutdown.
         */
        public volatile CallStatus shutdownStatus;
        // Negative until shutdown; shutdown adds Integer.MAX_VALUE, bringing it to zero.
        public final AtomicInteger pendingCount = new AtomicInteger(-2147483647);
        public final Transport delegate;

        public ShutdownAwareTransport(Transport transport, String authority) {
            PreconditionUtils.checkNotNull(transport, "delegate");
            this.delegate = transport;
        }

        @Override
        public final StreamHandle newStream(RpcMethod<?, ?> method, RequestHeaders headers, io.grpc.b bVar, io.grpc.c[] cVarArr) {
            // getClass() throws NullPointerException for a null third argument before any stream
            // is made.
            bVar.getClass();
            // A non-negative counter means shutdown has run, so the stream fails at once with the
            // recorded status and PROCESSED progress.
            if (this.pendingCount.get() >= 0) {
                return new FailedStream(this.shutdownStatus, StreamListener.Progress.PROCESSED, cVarArr);
            }
            return this.delegate.newStream(method, headers, bVar, cVarArr);
        }

        @Override
        public final void shutdown(CallStatus status) {
            boolean z;
            PreconditionUtils.checkNotNull(status, "status");
            synchronized (this) {
                // Only a negative counter means shutdown has not yet run; a second call finds 0
                // and returns without touching the status.
                if (this.pendingCount.get() < 0) {
                    this.shutdownStatus = status;
                    this.pendingCount.addAndGet(Integer.MAX_VALUE);
                    // The counter changes only here, so it goes from -2147483647 to exactly 0 and
                    // z becomes true on the first shutdown.
                    if (this.pendingCount.get() != 0) {
                        z = false;
                    } else {
                        z = true;
                    }
                } else {
                    return;
                }
            }
            if (z) {
                // super.shutdown runs outside the synchronized block, so the lock is not held
                // while the delegate shuts down.
                super.shutdown(status);
            }
        }

        @Override
        public final Transport getDelegate() {
            return this.delegate;
        }
    }
}
