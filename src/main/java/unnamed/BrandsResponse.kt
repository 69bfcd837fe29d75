package unnamed

// Reply of the brand list calls of SearchApi and ShoppingApi; callers pass it on whole.
class BrandsResponse
