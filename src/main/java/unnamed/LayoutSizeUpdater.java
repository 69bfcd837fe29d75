/*
 * Runnable that copies a stored width and height into a LayoutController and calls requestLayout
 * only when at least one of them differs from the controller's current value.
 */
package unnamed;

public final class LayoutSizeUpdater implements Runnable {
    public final LayoutController updater;
    public final int width;
    public final int height;

    public LayoutSizeUpdater(LayoutController layoutController, int width, int height) {
        this.updater = layoutController;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void run() {
        boolean changed =
                false;
        LayoutController layoutController = updater;
        int currentWidth = layoutController.currentWidth;
        int width = this.width;

        if (currentWidth != width) {
            changed = true;
            layoutController.currentWidth = width;
        }
        int currentHeight = layoutController.currentHeight;
        int height = this.height;

        if (currentHeight != height) {
            changed = true;
            layoutController.currentHeight = height;
        }
        // When both values already match, requestLayout is skipped; e.g. applying 100x200 twice
        // triggers only one layout request.
        if (changed) {
            layoutController.requestLayout();
        }
    }
}
