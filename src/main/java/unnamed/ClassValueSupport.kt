package unnamed

class ClassValueSupport {
    companion object {
        /**
         * Always zero, whatever the probe below finds.
         */
        @JvmField
        val KIND: Int = 0

        init {
            // Probes for java.lang.ClassValue; the result is not used.
            runCatching { Class.forName("java.lang.ClassValue") }.map { true }.getOrDefault(false)
        }
    }
}
