/*
 * Chainable writer: each add overload returns a ValueWriter and may throw IOException.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.io.IOException;

public interface ValueWriter {
    @NonNull
    ValueWriter add(String str) throws IOException;

    @NonNull
    ValueWriter add(boolean z) throws IOException;
}
