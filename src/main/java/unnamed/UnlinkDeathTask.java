/*
 * Task that logs, unlinks the death recipient from the binder held in the owner's state, then
 * clears the binder and the registered flag. It is built without a completion source, so
 * reportError drops any failure.
 */
package unnamed;

public final class UnlinkDeathTask extends CompletableTask {
    public final BinderHolder owner;

    public UnlinkDeathTask(BinderHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void performWork() {
        BinderState state = owner.state;
        state.logger.log("unlinkToDeath");
        state.binder.asBinder().unlinkToDeath(state.deathRecipient, 0);
        state.binder = null;
        state.registered = false;
    }
}
