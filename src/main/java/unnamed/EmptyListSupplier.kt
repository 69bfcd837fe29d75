/*
 * A function object that returns an empty list, through one shared instance.
 */
package unnamed

class EmptyListSupplier : Function0<List<Nothing>> {

    override fun invoke(): List<Nothing> = emptyList()

    companion object {

        val instance = EmptyListSupplier()

    }

}
