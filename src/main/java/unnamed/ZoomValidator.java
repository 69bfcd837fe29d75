/*
 * Checks that zoom levels strictly increase from minimum to medium to maximum, logging an error
 * for the first violation found.
 */
package unnamed;

public final class ZoomValidator {

    public static void validateZoomLevels(float minimum, float medium, float maximum) {
        // Equal values fail too: (1, 1, 3) logs the minimum message.
        if (!(minimum >= medium)) {
            if (!(medium >= maximum)) return;

            CoroutineLogger.error("Medium zoom has to be less than Maximum zoom. Call setMaximumZoom() with a more appropriate value");
        } else {
            CoroutineLogger.error("Minimum zoom has to be less than Medium zoom. Call setMinimumZoom() with a more appropriate value");
        }

    }
}
