/*
 * Holds one ValueHolder, exposed as the read-only state property.
 */
package unnamed

class ValueHolderWrapper(val state: ValueHolder) {}
