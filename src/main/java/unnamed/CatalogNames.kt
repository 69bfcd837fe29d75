package unnamed

// The catalogue's classes under the names that its screens and view models use.

/** A category node of the catalogue tree (id, title, link, children). */
typealias GenderWrapper = Category

/** A brand of the catalogue. */
typealias Brand = BrandEntity

/** The filter, sorting and settings blocks of a listing. */
typealias DeliveryOptions = Filters

/** The catalogue's store and stock service. */
typealias CatalogService = CatalogRepository

/** The list of a category screen's categories (seller and catalogue screens alike). */
typealias CategoryAdapter = ItemListAdapter

/** A node of a listing's category tree. */
typealias Tree = TreeNode
