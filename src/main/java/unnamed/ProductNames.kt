package unnamed

/** The seller repository (SellerApi) under the name the seller coroutines give it. */
typealias SellerRepositoryImpl = CategoryRouterImpl

/** The seller page's view model under the name its loader gives it. */
typealias SellerPageViewModel = SellerViewModel

/** The favourites repository (FavoritesApi) under the name the product card gives it. */
typealias FavoritesRepository = FavoritesDataSource

/** The recommendations handed to the product card when it opens: additional-item blocks. */
typealias RecommendedProduct = AdditionalItems

/** The helper that throws for a missing view of a binding. */
typealias ThrowHelper = Errors

/** The analytics interface under the name the product card gives it. */
typealias AnalyticsTracker = SearchResultsView

/** The city choice of the stores screen: the available-stores view model. */
typealias CitySelectViewModel = AvailableStoresViewModel
