/*
 * Takes work items of any element type through one submit method.
 */
package unnamed;

public interface ResultHandler {
    void submit(WorkItem<?> item);
}
