/*
 * Lists distribution channels, each with a numeric id that toString also returns as text; e.g.
 * APP_STORE prints 4.
 */
package unnamed;

public enum DistributionType {
    DEVELOPER(1),
    USER_SIDELOAD(2),
    TEST_DISTRIBUTION(3),
    APP_STORE(4);

    private final int id;

    DistributionType(int id) {
        this.id = id;
    }

    public final int getId() {
        return id;
    }

    @Override
    public final String toString() {
        return Integer.toString(id);
    }
}
