package unnamed

// buildClient and UserRepository name the device id provider CacheProvider.
typealias CacheProvider = DeviceIdProvider
