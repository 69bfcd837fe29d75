package unnamed

// Reply of ShoppingApi.getBrandGenders; callers pass it on whole.
class BrandGendersResponse
