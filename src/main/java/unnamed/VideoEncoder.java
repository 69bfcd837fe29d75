/*
 * Declares a video encoder's controls: lifecycle, pause and resume, an input surface and a count
 * of buffered items, with a factory that builds encoders.
 */
package unnamed;

import android.content.Context;
import android.view.Surface;

public interface VideoEncoder {
    void drain();

    void flush();

    int getBufferedCount();

    Surface getInputSurface();

    boolean isEncoding();

    void pause();

    void prepare();

    void release();

    void reset();

    void resume();

    void start();

    void stop();

    interface Factory {
        /**
         * An encoder is built from a context, a format, a listener and settings.
         */
        VideoEncoder create(Context context, FormatSpec formatSpec, Listener listener, EncoderSettings encoderSettings);
    }

    interface Listener {
    }

}
