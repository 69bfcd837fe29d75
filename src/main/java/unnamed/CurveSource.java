/*
 * Exposes whether curve data exists and the curve data itself.
 */
package unnamed;

public interface CurveSource {
    boolean hasCurves();

    CurveData getCurveData();
}
