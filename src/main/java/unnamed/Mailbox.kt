/*
 * Joins a typed source and a flow collector, adding non-suspending offer, clear and a result
 * query.
 */
package unnamed

interface Mailbox<T> : TypedSource<T>, FlowCollector<T> {
    fun offer(value: T): Boolean
    fun clear()

    fun getResult(): MailboxResult
}
