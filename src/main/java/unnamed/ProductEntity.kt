/*
 * A product record that Gson fills from JSON, with each property mapped to the key in its
 * SerializedName, and that can be passed between Android components as a Parcelable. isComplete
 * checks that the required fields are set and that nested brand, media, positions and entity
 * objects report themselves valid. writeToParcel and CREATOR.createFromParcel must stay in
 * lockstep: the same field order, the same 0/1 presence flags and the same size prefixes before
 * lists and the map. Adding a property means adding a matching write step and read step at the
 * same position in both.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

/**
 * createFromParcel passes its arguments by position, so the order of these constructor properties
 * must match the order of the reads there. entityType, type, seller and details are var and can be
 * reassigned after construction.
 */
data class ProductEntity(
    @SerializedName("entity_type")
    var entityType: String? = null,

    @SerializedName("type")
    var type: String? = null,

    @SerializedName("id")
    val id: String? = null,

    @SerializedName("article")
    val article: String? = null,

    @SerializedName("code")
    val code: String? = null,

    @SerializedName("label")
    val label: String? = null,

    @SerializedName("brand")
    val brand: BrandEntity? = null,

    @SerializedName("seller")
    var seller: SellerEntity? = null,

    @SerializedName("media")
    val media: List<BrandImage>? = null,

    @SerializedName("price_info")
    val priceInfo: PriceInfoEntity? = null,

    @SerializedName("position")
    val position: ProductPosition? = null,

    @SerializedName("positions")
    val positions: List<ProductPosition>? = null,

    @SerializedName("badges")
    val badges: List<BadgeEntity>? = null,

    @SerializedName("colors")
    val color: List<ColorEntity>? = null,

    @SerializedName("varieties")
    val varieties: List<Varieties>? = null,

    @SerializedName("utm")
    val utm: HashMap<String, String>? = null,

    @SerializedName("description")
    val description: Description? = null,

    @SerializedName("details")
    var details: List<DetailEntity>? = null,

    @SerializedName("specifications")
    val specifications: List<Specification>? = null,

    @SerializedName("link")
    val link: String? = null,

    @SerializedName("references")
    val references: References? = null,

    @SerializedName("reserve_info")
    val reserve: ReserveInfo? = null,

    @SerializedName("category")
    val category: String? = null,

    @SerializedName("good_type")
    val goodType: String? = null,

    @SerializedName("sub_type")
    val subType: String? = null,

    @SerializedName("quantity")
    val quantity: Int? = null,

    @SerializedName("marginality")
    val marginality: String? = null,

    @SerializedName("entity")
    val entity: EntityDescription? = null
) : Parcelable {

    /**
     * Проверяет, что заполнены основные поля, бренд валиден, медиа и позиции
     * непустые и валидны, а entity (если есть) заполнена.
     * Все проверки вычисляются до объединения результата.
     */
    val isComplete: Boolean
        get() {
            // media and positions must be non-empty, so a product with every string set but media
            // = emptyList() is incomplete. The single position property is not checked, and a null
            // entity counts as valid.
            val hasEntityType = entityType != null
            val hasId = id != null
            val hasArticle = article != null
            val hasCode = code != null
            val hasLabel = label != null
            val hasValidBrand = brand != null && brand.isValid()
            val hasValidMedia = !media.isNullOrEmpty() && media.all { it.isValid() }
            val hasValidPositions = !positions.isNullOrEmpty() && positions.all { it.isValid }
            val hasValidEntity = entity == null || entity.isValid
            return hasEntityType && hasId && hasArticle && hasCode && hasLabel &&
                hasValidBrand && hasValidMedia && hasValidPositions && hasValidEntity
        }

    // Plain strings go through writeString, which also encodes null, so they need no flag. Every
    // nested object, list, map and the Int? is preceded by an int flag: 0 for null, 1 for present.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(entityType)
        parcel.writeString(type)
        parcel.writeString(id)
        parcel.writeString(article)
        parcel.writeString(code)
        parcel.writeString(label)
        // The nested object writes its own fields inline, with no class name recorded, so the
        // reader must name the type itself, as createFromParcel does with BrandEntity.CREATOR.
        if (brand == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            brand.writeToParcel(parcel, flags)
        }
        // seller is a var, so it is copied to a local; without the copy the compiler cannot
        // smart-cast a mutable property to non-null. details below is handled the same way.
        val seller = this.seller
        if (seller == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            seller.writeToParcel(parcel, flags)
        }
        // Lists are written as the flag, then the size, then each element. For example, two images
        // give 1, 2, image1, image2. An empty list writes 1, 0 and reads back as an empty list,
        // which stays distinct from null.
        if (media == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(media.size)
            media.forEach { it.writeToParcel(parcel, flags) }
        }
        if (priceInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            priceInfo.writeToParcel(parcel, flags)
        }
        if (position == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            position.writeToParcel(parcel, flags)
        }
        if (positions == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(positions.size)
            positions.forEach { it.writeToParcel(parcel, flags) }
        }

        if (badges == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(badges.size)
            badges.forEach { it.writeToParcel(parcel, flags) }
        }

        if (color == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(color.size)
            color.forEach { it.writeToParcel(parcel, flags) }
        }

        if (varieties == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(varieties.size)
            varieties.forEach { it.writeToParcel(parcel, flags) }
        }
        // Each entry is written as a key string followed by a value string. HashMap iteration
        // order varies, but the reader puts the pairs back into a map, so the order does not
        // matter.
        if (utm == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(utm.size)
            utm.forEach {
                parcel.writeString(it.key)
                parcel.writeString(it.value)
            }
        }

        if (description == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            description.writeToParcel(parcel, flags)
        }
        val details = this.details
        if (details == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(details.size)
            details.forEach { it.writeToParcel(parcel, flags) }
        }
        if (specifications == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(specifications.size)
            specifications.forEach { it.writeToParcel(parcel, flags) }
        }
        // link is written bare with writeString and no flag, and createFromParcel reads it with
        // readString at the same point in the sequence.
        parcel.writeString(link)
        if (references == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            references.writeToParcel(parcel, flags)
        }
        if (reserve == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            reserve.writeToParcel(parcel, flags)
        }
        parcel.writeString(category)
        parcel.writeString(goodType)
        parcel.writeString(subType)

        // writeInt cannot express null, so quantity needs its own flag. For example, 5 is written
        // as 1, 5, and null is written as 0.
        if (quantity == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(quantity)
        }

        parcel.writeString(marginality)
        if (entity == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            entity.writeToParcel(parcel, flags)
        }
    }

    // Returning 0 reports no CONTENTS_FILE_DESCRIPTOR bit for this object.
    override fun describeContents(): Int {
        return 0
    }

    // Android finds the creator through a static field named CREATOR. A companion object with this
    // name produces that field on ProductEntity.
    companion object CREATOR : Parcelable.Creator<ProductEntity> {
        /**
         * This suppression is needed for the map cast below.
         */
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): ProductEntity {
            // Each `parcel.readInt() == 0` consumes one presence flag written by writeToParcel.
            // Some nested types are read through their CREATOR directly, and others through
            // kotlinx.parcelize's parcelableCreator, which looks up the type's Creator at runtime.
            return ProductEntity(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else BrandEntity.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<SellerEntity>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else {
                    // The size is read right after the flag. The list is allocated with that
                    // capacity, and repeat reads exactly that many elements. A count that differs
                    // from what was written would shift every later read.
                    val size = parcel.readInt()
                    ArrayList<BrandImage>(size).apply {
                        repeat(size) { add(BrandImage.CREATOR.createFromParcel(parcel)) }
                    }
                },
                if (parcel.readInt() == 0) null else PriceInfoEntity.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<ProductPosition>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    ArrayList<ProductPosition>(size).apply {
                        repeat(size) { add(parcelableCreator<ProductPosition>().createFromParcel(parcel)) }
                    }
                },
                if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    ArrayList<BadgeEntity>(size).apply {
                        repeat(size) { add(BadgeEntity.CREATOR.createFromParcel(parcel)) }
                    }
                },
                if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    ArrayList<ColorEntity>(size).apply {
                        repeat(size) { add(parcelableCreator<ColorEntity>().createFromParcel(parcel)) }
                    }
                },
                if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    ArrayList<Varieties>(size).apply {
                        repeat(size) { add(Varieties.CREATOR.createFromParcel(parcel)) }
                    }
                },
                if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    // readString returns String?, so the map is built with nullable types and then
                    // cast. Because of generic erasure the cast is not checked at runtime.
                    val map = HashMap<String?, String?>(size)
                    repeat(size) { map.put(parcel.readString(), parcel.readString()) }
                    map as HashMap<String, String>
                },
                if (parcel.readInt() == 0) null else Description.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    ArrayList<DetailEntity>(size).apply {
                        repeat(size) { add(parcelableCreator<DetailEntity>().createFromParcel(parcel)) }
                    }
                },
                if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    ArrayList<Specification>(size).apply {
                        repeat(size) { add(Specification.CREATOR.createFromParcel(parcel)) }
                    }
                },
                parcel.readString(),
                if (parcel.readInt() == 0) null else References.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ReserveInfo.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else EntityDescription.CREATOR.createFromParcel(parcel)
            )
        }

        /**
         * The framework calls this when it needs an array of this type; it returns an array of the
         * requested size with every slot null.
         */
        override fun newArray(size: Int): Array<ProductEntity?> {
            return arrayOfNulls(size)
        }
    }
}
