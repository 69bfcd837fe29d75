/*
 * Extends java.util.AbstractCollection, redeclaring size as abstract for subclasses to supply.
 */
package unnamed

import java.util.AbstractCollection

abstract class SizedCollection<E> : AbstractCollection<E>() {

    abstract override val size: Int
}
