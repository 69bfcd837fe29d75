/*
 * Wraps one mutable ArrayList of ItemEntry, exposed as a plain Java field.
 */
package unnamed

public class ItemHolder2 {
    @JvmField
    val items: ArrayList<ItemEntry> = ArrayList()
}
