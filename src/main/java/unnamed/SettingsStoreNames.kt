package unnamed

// Other names under which the callers use the settings store.

typealias AppPreferences = SystemSettingsStore

typealias SessionStorage = SystemSettingsStore

typealias UserDetailsStore = SystemSettingsStore

typealias Preferences = SystemSettingsStore

typealias PushTokenProvider = SystemSettingsStore
