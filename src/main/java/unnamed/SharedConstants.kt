package unnamed

interface SharedConstants<T> {
    companion object {
        /**
         * Shared default holder instance.
         */
        val DEFAULT_VALUE = DefaultValueHolder(DefaultProvider.value!!)
    }
}
