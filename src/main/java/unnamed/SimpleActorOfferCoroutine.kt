/*
 * Feeds queued messages to the actor's consumer until the pending count reaches zero, checking for
 * cancellation before each receive.
 */
package unnamed

import kotlinx.coroutines.ensureActive

class SimpleActorOfferCoroutine(private val actor: MessageActor<Any>) {

    suspend fun run() {
        check(actor.pending.counter.get() > 0)
        do {
            actor.scope.coroutineContext.ensureActive()
            actor.consumer.invoke(actor.queue.receive())
        } while (actor.pending.counter.decrementAndGet() != 0)
    }
}
