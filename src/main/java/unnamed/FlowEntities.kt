package unnamed

// Block kinds of the personal feed that FlowPartDeserializer names; beyond BaseEntity's link no
// screen reads a member of them yet. PopularProductsEntity has its own file.
class BannerEntity : BaseEntity()

class PlayersProductsEntity : BaseEntity()

class NewBrandsEntity : BaseEntity()

class CollectionsMainPartEntity : BaseEntity()

class CollectionsCommonPartEntity : BaseEntity()

class InterestedStylesEntity : BaseEntity()

class WishlistActivityEntity : BaseEntity()

class ProductsDayEntity : BaseEntity()

class ObservableBrandsEntity : BaseEntity()

class BrandsProductsEntity : BaseEntity()

class BestOffersEntity : BaseEntity()
