package unnamed;

/**
 * Creates the API request to run; its result type is left open.
 */
public interface RequestFactory {

    ApiRequest<?> createRequest();
}
