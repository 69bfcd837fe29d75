/*
 * Marker whose instances all compare equal and share one hash code, with INSTANCE as the shared
 * instance.
 */
package unnamed;

public final class SingletonMarker extends Marker {
    public static final SingletonMarker INSTANCE = new SingletonMarker();

    @Deprecated
    public SingletonMarker() {
    }

    @Override
    public final boolean equals(Object obj) {
        // State is ignored, so an instance built with the deprecated constructor still equals
        // INSTANCE.
        return obj instanceof SingletonMarker;
    }

    @Override
    public final int hashCode() {
        return SingletonMarker.class.hashCode();
    }
}
