/*
 * Starts a connection on its controller, but only if the controller is currently IDLE.
 */
package unnamed;

public final class IdleConnectRunnable implements Runnable {
    public final ConnectionController client;

    public IdleConnectRunnable(ConnectionController client) {
        this.client = client;
    }

    @Override
    public final void run() {
        // In any state other than IDLE the run does nothing, so a stale or repeated post has no
        // effect.
        if (this.client.stateInfo.state == ConnectionState.IDLE) {
            this.client.channelLog.log(ChannelLog.Level.INFO, "CONNECTING as requested");
            ConnectionController.setState(this.client, ConnectionState.CONNECTING);
            ConnectionController.startConnecting(this.client);
        }
    }
}
