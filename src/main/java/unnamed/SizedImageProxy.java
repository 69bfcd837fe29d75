/*
 * Wraps an image and reports a width and height taken from an optional size, falling back to the
 * width and height of the inherited field c when the size is null; the image info is fixed at
 * construction.
 */
package unnamed;

import android.graphics.Rect;
import android.util.Size;

public final class SizedImageProxy extends androidx.camera.core.b {
    public final Object lock = new Object();
    public final int cropHeight;
    public final int cropWidth;
    public final ImageInfo imageInfo;

    public SizedImageProxy(androidx.camera.core.e image, Size size, ImageInfo imageInfo) {
        super(image);
        if (size == null) {
            cropWidth = c.getWidth();
            cropHeight = c.getHeight();
        } else {
            cropWidth = size.getWidth();
            cropHeight = size.getHeight();
        }

        this.imageInfo = imageInfo;
    }

    @Override
    public final int getWidth() {
        return cropWidth;
    }

    @Override
    public final int getHeight() {
        return cropHeight;
    }

    public final void setCropRect(Rect rect) {
        // Check for cropRect validity.
        if (rect != null) {
            Rect cropRectCopy = new Rect(rect);
            // The copy is clipped to the proxy's bounds: on a 100x80 proxy, (-10,-10,50,50)
            // becomes (0,0,50,50), and a rect with no overlap becomes empty.
            if (!cropRectCopy.intersect(0, 0, cropWidth, cropHeight)) {
                cropRectCopy.setEmpty();
            }
        }

        synchronized (lock) {
        }
    }

    @Override
    public final ImageInfo D0() {
        return imageInfo;
    }
}
