package unnamed

// Reply of FavoritesApi.getCategories; callers pass it on whole.
class CategoryList
