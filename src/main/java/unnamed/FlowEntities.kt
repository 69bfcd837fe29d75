package unnamed

import com.google.gson.annotations.SerializedName

// Block kinds of the personal feed that FlowPartDeserializer names; FlowPartAdapter shows what
// the banner, the new brands and the styles hold (beyond BaseEntity's link no screen reads a
// member of the others). PopularProductsEntity has its own file.
class BannerEntity : BaseEntity() {
    /** The banner's name and picture. */
    @SerializedName("label")
    var label: String? = null

    @SerializedName("media")
    var media: BrandMedia? = null
}

class PlayersProductsEntity : BaseEntity()

class NewBrandsEntity : BaseEntity() {
    @SerializedName("brands")
    var brands: List<Brand>? = null
}

class CollectionsMainPartEntity : BaseEntity()

class CollectionsCommonPartEntity : BaseEntity()

class InterestedStylesEntity : BaseEntity() {
    @SerializedName("styles")
    var styles: List<String>? = null
}

class WishlistActivityEntity : BaseEntity()

class ProductsDayEntity : BaseEntity()

class ObservableBrandsEntity : BaseEntity()

class BrandsProductsEntity : BaseEntity()

class BestOffersEntity : BaseEntity()
