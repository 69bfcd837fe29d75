/*
 * Feeds analytics events into a shared string stream. The constructor builds a published stream
 * whose subscribe handler creates an EventForwarder with the subscriber's emitter and registers it
 * with the analytics client under "fiam". The constructor then connects the stream right away, so
 * that registration does not wait for a later subscriber.
 */
package unnamed;

public final class AnalyticsEventBridge {
    public AnalyticsClient.Handle listenerRegistration;
    public final AnalyticsClient analytics;
    public final SharedStream<String> eventStream;

    public final class EventListener implements StreamSource<String> {
        @Override
        public final void onSubscribe(CreatedStream.Emitter emitter) {
            ViewFinder.log("Subscribing to analytics events.");
            AnalyticsEventBridge analyticsEventBridge = AnalyticsEventBridge.this;
            AnalyticsClient analytics = analyticsEventBridge.analytics;
            EventForwarder forwarder = new EventForwarder();
            forwarder.emitter = emitter;
            // The returned handle is kept on the outer bridge, and each run of onSubscribe
            // overwrites it.
            analyticsEventBridge.listenerRegistration = analytics.register("fiam", forwarder);
        }
    }

    public AnalyticsEventBridge(AnalyticsClient analytics) {
        this.analytics = analytics;
        EventListener eventListener = new EventListener();
        int i = StreamDefaults.BUFFER_SIZE;
        this.eventStream = new CreatedStream<>(eventListener).publish();
        this.eventStream.connect(new ReceiverAdapter(7, false));
    }
}
