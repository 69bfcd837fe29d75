/*
 * Decoder that accepts any source and wraps it, cast to a Bitmap, in a resource as is; the
 * requested width and height are ignored.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

public final class BitmapResourceDecoder implements ResourceDecoder<Object, Bitmap> {

    @Override
    public final boolean handles(@NonNull Object source, @NonNull Options options) {
        // Every source is claimed here, so an input that is not a Bitmap fails only at the cast in
        // decode.
        return true;
    }

    @Override
    public final Resource decode(@NonNull Object source, int width, int height, @NonNull Options options) {

        Bitmap bitmap = (Bitmap) source;
        return new BitmapResource(bitmap);
    }

    public static final class BitmapResource implements Resource {

        public final Bitmap bitmap;

        public BitmapResource(@NonNull Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @Override
        public final void recycle() {

        }

        @NonNull
        @Override
        public final Class<Bitmap> getResourceClass() {
            return Bitmap.class;
        }

        @Override
        public final int getSize() {
            // The size is computed from the bitmap on each call rather than stored.
            return BitmapUtils.sizeOf(bitmap);
        }

        @NonNull
        @Override
        public final Object get() {
            return this.bitmap;
        }
    }
}
