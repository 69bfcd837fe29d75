package unnamed

class Version : Comparable<Version> {

    // Instances hold no state, so any two compare as equal
    override operator fun compareTo(other: Version): Int {
        return 0
    }

    /**
     * Empty companion lets extension members be called on Version itself.
     */
    companion object
}
