/*
 * Contract for a component that shows a DisplayModel, reports an integer state, can be cleared and
 * accepts a listener.
 */
package unnamed;

public interface MessageDisplay {

    public interface Listener {
    }

    void clear();

    DisplayModel getModel();

    int getState();

    void setListener(Listener listener);

    void setModel(DisplayModel model);
}
