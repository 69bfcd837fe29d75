/*
 * Static one-line wrappers over framework calls for inset animations, SDK extension versions,
 * process exit records and system bar appearance. Each forwards its arguments to a single platform
 * method and adds no version or null checks, so callers must make sure the running platform
 * provides that method.
 */
package unnamed;

import android.app.ActivityManager;
import android.os.ext.SdkExtensions;
import android.view.WindowInsetsAnimation;
import android.view.WindowInsetsController;
import android.view.animation.Interpolator;

import java.util.List;

public final class ApiCompat {
    public static WindowInsetsAnimation createWindowInsetsAnimation(int i, Interpolator interpolator, long j) {
        // The int is the inset type mask, and j is the animation duration in milliseconds.
        return new WindowInsetsAnimation(i, interpolator, j);
    }

    public static int getExtensionVersion() {
        return SdkExtensions.getExtensionVersion(1000000);
    }

    public static List getHistoricalProcessExitReasons(ActivityManager activityManager) {
        // A null package, pid 0 and max 0 ask for every recorded exit of the caller's packages,
        // with no process filter and no limit on the count.
        return activityManager.getHistoricalProcessExitReasons(null, 0, 0);
    }

    // Clears the appearance flags given in the mask.
    public static void clearSystemBarsAppearance(WindowInsetsController windowInsetsController, int i) {
        windowInsetsController.setSystemBarsAppearance(0, i);
    }

    // Applies the given appearance to the flags of mask 16 only.
    public static void setNavigationBarsAppearance(WindowInsetsController windowInsetsController, int i) {
        windowInsetsController.setSystemBarsAppearance(i, 16);
    }
}
