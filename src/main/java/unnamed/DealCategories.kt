package unnamed

// Reply of the deal calls of ShoppingApi; callers pass it on whole.
class DealCategories
