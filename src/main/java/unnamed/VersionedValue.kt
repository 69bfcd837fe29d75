package unnamed

/**
 * Holds the last set value together with a version that grows on every [setValue],
 * so that setting an equal value again is still a new state. [flow] emits the non-null values.
 */
class VersionedValue<T : Any>(initialVersion: Int) {
    val state = createState(Pair<Int, T?>(initialVersion, null))
    val flow = state.mapNotNull { it.second }

    fun setValue(value: T) {
        // Bumping the version makes every set a new pair, even when the value equals the previous
        // one.
        state.value = (state.value.first + 1) to value
    }
}
