/*
 * Single-method callback that receives a ug7 paired with an i21.
 */
package unnamed

public interface ResultCallback4 {
    public fun onResult(workSpec: ug7, result: i21)
}
