package unnamed

// Reply of StoreApi.getStores; nothing reads a member of it yet.
class StoreResponse
