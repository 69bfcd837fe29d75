/*
 * Probes once, at class load, for the libcore.io.Memory and Robolectric classes. It reports a real
 * Android runtime only when the first class loads and the second does not.
 */
package unnamed;

public final class PlatformDetector {
    public static final Class<?> libcoreMemoryClass;
    public static final boolean isRobolectric;

    static {
        Class clazz = null;
        try {
            clazz = Class.forName("libcore.io.Memory");
        } catch (Throwable ignored) {
        }
        libcoreMemoryClass = clazz;

        Class<?> robolectricClass = null;
        try {
            robolectricClass = Class.forName("org.robolectric.Robolectric");
        } catch (Throwable ignored) {
        }

        isRobolectric = robolectricClass != null;
    }

    public static boolean isAndroidRuntime() {
        return libcoreMemoryClass != null && !isRobolectric;
    }
}
