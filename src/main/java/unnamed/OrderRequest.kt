package unnamed

// Body of CheckOutApi.sendOrder; nothing builds one yet.
class OrderRequest
