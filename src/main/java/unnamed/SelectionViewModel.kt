package unnamed

class SelectionViewModel(
        val store: UserRepository,
        val prefs: SystemSettingsStore,
        val dispatcher: LocalDataSource
) : CloseableViewModel() {
    /**
     * Holds two string values; nothing in this class writes them.
     */
    val firstCities = LiveValue<String>()
    val secondCities = LiveValue<String>()

}
