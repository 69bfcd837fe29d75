/*
 * Sets the transformed result's mutation guard flag before returning it; a result that is not
 * MutablePreferences makes the cast throw.
 */
package unnamed

internal suspend fun DataStore<Preferences>.updateData(
    transform: suspend (t: Preferences) -> Preferences
): Preferences {
    return this.updateData { data ->
        val result = transform(data)
        (result as MutablePreferences).mutationGuard.flag.set(true)
        result
    }
}
