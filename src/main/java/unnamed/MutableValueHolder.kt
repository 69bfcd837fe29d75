/*
 * Combines ValueHolder and Mailbox and redeclares the inherited value as a writable property.
 */
package unnamed

interface MutableValueHolder<T> : ValueHolder<T>, Mailbox<T> {

    override var value: T

}
