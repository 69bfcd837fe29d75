package unnamed

// The catalog repository under the name the filter, listing and brand view models use: searchQuery
// and the category and filter loaders of ShoppingApi.
typealias BrandRepository2 = ShoppingRepository
