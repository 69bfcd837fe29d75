package unnamed

// Reply of StoreApi.getBrandStoresInCity; nothing reads a member of it yet.
class StoreList
