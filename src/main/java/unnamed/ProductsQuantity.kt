package unnamed

// Reply of ShoppingApi.getProductsQuantity; callers pass it on whole.
class ProductsQuantity
