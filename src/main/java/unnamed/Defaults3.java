/*
 * Holds one constant, DEFAULT_FLAGS, which its static initializer sets to 0.
 */
package unnamed;

public final class Defaults3 {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
        Defaults3.class.getClassLoader();
    }
}
