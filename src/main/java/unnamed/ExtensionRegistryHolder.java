/*
 * Looks up the protobuf ExtensionRegistry class once, at class load, and holds it, or null when
 * the class is absent.
 */
package unnamed;

public final class ExtensionRegistryHolder {
    public static final Class<?> extensionRegistryClass;

    static {
        Class<?> log;
        try {
            log = Class.forName("androidx.datastore.preferences.protobuf.ExtensionRegistry");
        } catch (ClassNotFoundException e) {
            log = null;
        }
        extensionRegistryClass = log;
    }
}
