/*
 * Self-typed abstract stub that hands its channel handle and call options straight to StubParent.
 */
package unnamed;

public abstract class AbstractStubBase<S extends AbstractStubBase<S>> extends StubParent<S> {

    public AbstractStubBase(ChannelHandle channelHandle, io.grpc.b callOptions) {
        super(channelHandle, callOptions);
    }
}
