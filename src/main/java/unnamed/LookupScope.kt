package unnamed

/**
 * A scope that can be queried by name for functions, variables and classifiers.
 */
interface LookupScope : ScopeBase2 {
    fun getFunctionNames(): Set<Name>
    fun getFunctions(name: Name, location: LookupLocation): Collection<*>
    fun getVariableNames(): Set<Name>
    fun getVariables(name: Name, location: LookupLocation): Collection<FunctionDescriptorImpl>
    /**
     * Unlike the other name sets, this one may be null.
     */
    fun getClassifierNames(): Set<Name>?

    companion object {
        /**
         * Name filter that accepts every name.
         */
        val ALWAYS_TRUE: (Name) -> Boolean = object : (Name) -> Boolean {
            override fun invoke(name: Name): Boolean {
                return true
            }
        }
    }

    /**
     * Scope with no names of any kind; every name set is empty.
     */
    object EmptyLookupScope : ScopeDefaults() {
        override fun getClassifierNames(): Set<Name> {
            return emptySet()
        }

        override fun getFunctionNames(): Set<Name> {
            return emptySet()
        }

        override fun getVariableNames(): Set<Name> {
            return emptySet()
        }
    }
}
