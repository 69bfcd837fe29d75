/*
 * Static wrappers that each make one Android framework call: building PrecomputedText parameters
 * from a paint, setting two JobInfo.Builder options, and picking an ImageDecoder's allocator.
 */
package unnamed;

import android.app.job.JobInfo;
import android.graphics.ImageDecoder;
import android.net.NetworkRequest;
import android.text.PrecomputedText;
import android.text.TextPaint;

public final class ApiHelper {
    public static PrecomputedText.Params.Builder newParamsBuilder(TextPaint textPaint) {
        return new PrecomputedText.Params.Builder(textPaint);
    }

    public static void markImportantWhileForeground(JobInfo.Builder builder) {
        builder.setImportantWhileForeground(true);
    }

    public static void requireNetwork(JobInfo.Builder builder, NetworkRequest networkRequest) {
        builder.setRequiredNetwork(networkRequest);
    }

    public static void useSoftwareAllocator(ImageDecoder imageDecoder) {
        // The value 1 is ImageDecoder.ALLOCATOR_SOFTWARE, so the decoder's bitmaps are allocated
        // in software memory rather than as hardware bitmaps.
        imageDecoder.setAllocator(1);
    }
}
