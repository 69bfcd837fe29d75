package unnamed

// The seller category screen's names for classes that stand under another name.

/** The seller screens' observers: the same wrapper as the settings screen's. */
typealias ObserverAdapter = SettingsFragment.FunctionObserver
