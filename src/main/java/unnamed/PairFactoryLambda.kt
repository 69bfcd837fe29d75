/*
 * Each call passes the owner's first and second parts to PairFactory.create.
 */
package unnamed

class PairFactoryLambda(@JvmField val owner: PairParts) : () -> Any? {
    override operator fun invoke(): Any? {
        return PairFactory.create(owner.firstPart(), owner.secondPart())
    }
}
