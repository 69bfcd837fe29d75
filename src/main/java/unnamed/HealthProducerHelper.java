/*
 * Wraps a delegate helper so that what it creates can carry a health listener. a takes a listener
 * from its arguments and builds the result through the superclass. That result is returned
 * unchanged when no listener was given or its attributes already hold a value under io.grpc.h.d;
 * otherwise it is wrapped in HealthCheckingPicker. The wrapper reports io.grpc.h.d as true in its
 * attributes and sends every state update to the health listener as well.
 */
package unnamed;

import java.util.IdentityHashMap;
import java.util.Map;

public final class HealthProducerHelper extends ForwardingHelper {
    public final io.grpc.h.e delegateHelper;

    public HealthProducerHelper(io.grpc.h.e delegateHelper) {
        this.delegateHelper = delegateHelper;
    }

    @Override
    public final io.grpc.h.e g() {
        return delegateHelper;
    }

    @Override
    public final io.grpc.h.i a(io.grpc.h.b args) {
        io.grpc.a.b attrKey = io.grpc.h.b_3;
        io.grpc.h.k healthListener = (io.grpc.h.k) args.a();

        // Builds through the superclass first; the health listener only decides whether the result
        // gets wrapped.
        io.grpc.h.i picker = super.a(args);
        if (healthListener == null) {
            return picker;
        }
        // A result whose attributes already carry the key, as a HealthCheckingPicker's do, is
        // returned as is and not wrapped again.
        if (picker.c().a.get(io.grpc.h.d) != null) {
            return picker;
        }
        return new HealthCheckingPicker(picker, healthListener);
    }

    public static final class HealthCheckingPicker extends ForwardingSubchannel {
        public final io.grpc.h.i delegate;
        public final io.grpc.h.k healthListener;

        public HealthCheckingPicker(
                io.grpc.h.i delegate, io.grpc.h.k healthListener) {
            PreconditionUtils.checkNotNull(delegate, "delegate");
            this.delegate = delegate;
            PreconditionUtils.checkNotNull(healthListener, "healthListener");
            this.healthListener = healthListener;
        }

        @Override
        public final io.grpc.a c() {
            io.grpc.a attrs = delegate.c();
            attrs.getClass();
            // Copies the delegate's attributes with the health key set to true.
            io.grpc.a.b<Boolean> healthCheckedKey = io.grpc.h.d;
            Boolean trueValue = Boolean.TRUE;
            // Setting the key first makes the loop's containsKey test skip the delegate's own
            // entry for it; IdentityHashMap matches keys by reference. Example: delegate
            // attributes {io.grpc.h.d: false, x: 1} become {io.grpc.h.d: true, x: 1}.
            IdentityHashMap newMap = new IdentityHashMap(1);
            newMap.put(healthCheckedKey, trueValue);

            for (Map.Entry entry : attrs.a.entrySet()) {
                if (!newMap.containsKey(entry.getKey())) {
                    newMap.put((io.grpc.a.b) entry.getKey(), entry.getValue());
                }
            }
            return new io.grpc.a(newMap);
        }

        @Override
        public final io.grpc.h.i j() {
            return delegate;
        }

        @Override
        public final void h(final io.grpc.h.k listener) {
            io.grpc.h.k pickerListener = new io.grpc.h.k() {
                @Override
                public final void a(ChannelStateInfo state) {
                    listener.a(state);

                    // Forwards the same update to the health listener.
                    healthListener.a(state);
                }
            };
            // The delegate receives the wrapping listener rather than the caller's, so each update
            // goes to the caller first and then to healthListener.
            delegate.h(pickerListener);
        }
    }
}
