package unnamed

// Reply of StoreApi.getStoresForProduct; nothing reads a member of it yet.
class ProductStores
