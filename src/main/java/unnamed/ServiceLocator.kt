package unnamed

object ServiceLocator {
    /**
     * Volatile so every thread sees the latest assigned value; reading before assignment throws.
     */
    @Volatile
    lateinit var all: CameraQuirks

    /**
     * Runs once, on first access to ServiceLocator.
     */
    init {
        // Registers a listener for quirk settings updates.
        QuirkSettingsHolder.c.a.a(ObserverExecutors.defaultExecutor(), QuirkSettingsHolder.a(CameraQuirksFactory()))
    }
}
