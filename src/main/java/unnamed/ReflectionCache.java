/*
 * Static holder for a cached Method, an initialized flag and a lock object.
 */
package unnamed;

import java.lang.reflect.Method;

public final class ReflectionCache {
    public static final Object lock = new Object();
    public static Method cachedMethod;
    public static boolean initialized;
}
