/*
 * Single-method contract turning a Measurable into a numeric measurement.
 */
package unnamed;

public interface Measurer {
    Number measure(Measurable measurable);
}
