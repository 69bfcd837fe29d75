/*
 * Supplies a value chosen by kind. Kind 0 builds ContextServices from a Context held in a nested
 * ProviderFactory. Kind 1 returns the package name of the Context from a Provider. Any other kind
 * returns source itself.
 */
package unnamed;

import android.content.Context;

public final class ProviderFactory implements TypedProvider {
    public final int kind;
    public final Object source;

    public ProviderFactory(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0: {
                // source must be a ProviderFactory whose own source is a Context, or the casts
                // throw ClassCastException.
                return new ContextServices(
                        (Context) ((ProviderFactory) source).source,
                        new ReflectionSignatures(),
                        new ClockSource()
                );
            }
            case 1: {
                Context context = (Context) ((Provider) source).get();

                String applicationId = context.getPackageName();

                // A null package name is reported through ErrorLogger.fail, and null is returned
                // if fail does not throw.
                if (applicationId == null) {
                    ErrorLogger.fail("Cannot return null from a non-@Nullable @Provides method");
                    applicationId = null;
                }
                return applicationId;
            }
            default:
                return source;
        }
    }
}
