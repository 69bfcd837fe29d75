/*
 * Holds only an empty nested Placeholder class, with no members or behavior.
 */
package unnamed;

public final class Placeholders {

    public static final class Placeholder {
    }
}
