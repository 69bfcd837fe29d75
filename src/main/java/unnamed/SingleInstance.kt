/*
 * Definition that builds its value lazily on the first get and then hands that same instance to
 * every later caller.
 */
package unnamed

class SingleInstance<T : Any>(definition: BeanDefinition) : FlowCallback<T>(definition) {
    @Volatile
    @JvmField
    var instance: T? = null

    override fun create(context: InstanceContext): T = if (instance == null) super.create(context) else {
        instance ?: error("Single instance created couldn't return value")
    }

    override fun get(context: InstanceContext): T {
        // The volatile field lets this unlocked check skip locking once the value is set, and the
        // locked recheck stops two threads from both creating it.
        if (instance == null) {
            synchronized(this) {
                if (instance == null) {
                    instance = create(context)
                }
            }
        }

        return instance ?: error("Single instance created couldn't return value")
    }
}
