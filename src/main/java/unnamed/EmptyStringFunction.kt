package unnamed

/**
 * Function that maps any item entry to an empty string.
 */
class EmptyStringFunction(arity: Int) : Lambda(arity), Function1<ItemEntry, String> {

    override fun invoke(it: ItemEntry): String {
        return ""
    }

    companion object {
        /**
         * Holds no state, so one shared instance serves every caller.
         */
        @JvmField
        val INSTANCE = EmptyStringFunction(1)
    }
}
