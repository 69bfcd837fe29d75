/*
 * Exposes a suspending resolve, an isEnabled flag and nullable typed getters.
 */
package unnamed

interface ValueProvider2 {

    suspend fun resolve(context: ValueContext): Any?
    val isEnabled: Boolean
    fun getBoolean(): Boolean?
    fun getInteger():Int?
    fun getDouble():Double?

}
