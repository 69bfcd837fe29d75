/*
 * Turns a JSON object holding a "parts" array into a FlowPart whose list has one entry per array
 * element. The "id" string of each element picks the entity class that Gson maps it into. An
 * unknown or missing id gives null. Parsing stops at the first element that raises a JSON syntax
 * error, and the entries read before it are kept.
 */
package ua.callelix.intertop.data.deserializer

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.lang.reflect.Type
import com.google.gson.JsonSyntaxException

import org.json.JSONException

import unnamed.CollectionsCommonPartEntity
import unnamed.ProductsDayEntity
import unnamed.PlayersProductsEntity
import unnamed.BaseEntity
import unnamed.BrandsProductsEntity
import unnamed.CollectionsMainPartEntity
import unnamed.BannerEntity
import unnamed.ObservableBrandsEntity
import unnamed.InterestedStylesEntity
import unnamed.WishlistActivityEntity
import unnamed.NewBrandsEntity
import unnamed.PopularProductsEntity
import unnamed.BestOffersEntity
import unnamed.FlowPart

object FlowPartDeserializer : JsonDeserializer<FlowPart> {
    // buildRetrofit registers this for FlowPart: the blocks of the "parts" array, each read as
    // its own kind.
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext) =
        FlowPart(parseFlowParts(json.asJsonObject, Gson()))

    /**
     * The caller passes in the Gson to use; deserialize passes a fresh default Gson, so adapters
     * registered with the outer context, this one included, are not applied inside parts.
     */
    fun parseFlowParts(root: JsonObject, gson: Gson): ArrayList<BaseEntity?> {
        val items = ArrayList<BaseEntity?>()
        try {
            // A root without "parts" gives an empty list; a "parts" value that is not an array
            // throws IllegalStateException, which the catches below do not handle.
            val parts = root["parts"]?.asJsonArray ?: return items

            for (it in parts) {
                val part = it.asJsonObject
                // A JSON null id is treated as absent, so it reaches the else branch and adds
                // null.
                val partId: String? = part["id"]?.takeUnless { it.isJsonNull }?.asString
                // Both "players_products" and "posters_products" map to PlayersProductsEntity, and
                // "component" is read as the base class itself.
                val c: BaseEntity? = when (partId) {
                    "component" -> gson.fromJson(part.toString(), BaseEntity::class.java)
                    "banner" -> gson.fromJson(part.toString(), BannerEntity::class.java)
                    "popular_products" -> gson.fromJson(part.toString(), PopularProductsEntity::class.java)
                    "players_products" -> gson.fromJson(part.toString(), PlayersProductsEntity::class.java)
                    "posters_products" -> gson.fromJson(part.toString(), PlayersProductsEntity::class.java)
                    "new_brands" -> gson.fromJson(part.toString(), NewBrandsEntity::class.java)
                    "collections_main" -> gson.fromJson(part.toString(), CollectionsMainPartEntity::class.java)
                    "collections_common" -> gson.fromJson(part.toString(), CollectionsCommonPartEntity::class.java)
                    "interested_styles" -> gson.fromJson(part.toString(), InterestedStylesEntity::class.java)
                    "wishlist_activity" -> gson.fromJson(part.toString(), WishlistActivityEntity::class.java)
                    "products_day" -> gson.fromJson(part.toString(), ProductsDayEntity::class.java)
                    "observable_brands" -> gson.fromJson(part.toString(), ObservableBrandsEntity::class.java)
                    "brands_products" -> gson.fromJson(part.toString(), BrandsProductsEntity::class.java)
                    "best_offers" -> gson.fromJson(part.toString(), BestOffersEntity::class.java)
                    else -> null
                }
                // Nulls are kept, so list indices match the parts array up to the point where
                // parsing stopped.
                items.add(c)
            }
        } catch (jsonException: JSONException) {
            // Malformed input ends parsing; the parts read so far are returned.
        } catch (jsonException: JsonSyntaxException) {
            // Malformed input ends parsing; the parts read so far are returned.
        }

        return items
    }
}
