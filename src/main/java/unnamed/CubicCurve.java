/*
 * Holds one cubic Bezier segment as two control points and an end vertex, with a debug string that
 * prints all three points to two decimals.
 */
package unnamed;

import android.graphics.PointF;

import androidx.annotation.NonNull;

public final class CubicCurve {
    public final PointF control1;
    public final PointF control2;
    public final PointF vertex;

    public CubicCurve() {
        this.control1 = new PointF();
        this.control2 = new PointF();
        this.vertex = new PointF();
    }

    /**
     * Keeps the given PointF references without copying, so later changes to those points show
     * through this curve.
     */
    public CubicCurve(PointF pointF, PointF pointF2, PointF pointF3) {
        this.control1 = pointF;
        this.control2 = pointF2;
        this.vertex = pointF3;
    }

    @Override
    @NonNull
    public final String toString() {
        return String.format("v=%.2f,%.2f cp1=%.2f,%.2f cp2=%.2f,%.2f", Float.valueOf(this.vertex.x), Float.valueOf(this.vertex.y), Float.valueOf(this.control1.x), Float.valueOf(this.control1.y), Float.valueOf(this.control2.x), Float.valueOf(this.control2.y));
    }
}
