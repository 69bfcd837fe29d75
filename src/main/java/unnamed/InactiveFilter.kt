package unnamed

/**
 * Predicate accepting a ScopeProvider only when isOpen returns false.
 */
object InactiveFilter : (ScopeProvider) -> Boolean {

    override fun invoke(d: ScopeProvider): Boolean {
        return !d.isOpen()
    }
}
