package unnamed

import kotlin.sequences.Sequence

/** A sequence without elements; [a] gives back the same empty sequence. */
internal object hu1 : Sequence<Nothing>, hr1<Nothing> {
    /**
     * Iteration is delegated to du1, whatever is asked.
     */
    override fun iterator(): Iterator<Nothing> = du1
    /**
     * Any argument returns this same instance.
     */
    override fun a(n: Int) = this
}
