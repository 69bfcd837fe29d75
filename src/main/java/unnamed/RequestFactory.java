package unnamed;

/**
 * The function that an observer adapter wraps; adapters around the same function are equal.
 */
public interface RequestFactory {

    kotlin.Function<?> createRequest();
}
