/*
 * Listener with a required priority and start/stop callbacks that do nothing by default.
 */
package unnamed;

public interface ComponentListener extends BaseListener {
    default void onStart(ComponentOwner owner) {
    }

    default void onStop(ComponentOwner owner) {
    }

    int priority();
}
