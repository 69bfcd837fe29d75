/*
 * Parcelable Gson model of a post service with id, label, description, preferred flag, logo, items
 * and types; every field is nullable, so readers must handle null even though the defaults are
 * empty strings, false or null.
 */
package unnamed

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class PostServiceEntity(
    @com.google.gson.annotations.SerializedName(value = "id")
    val id: String? = "",
    @com.google.gson.annotations.SerializedName(value = "preferred")
    val preferred: Boolean? = false,
    @com.google.gson.annotations.SerializedName(value = "label")
    val label: String? = "",
    @com.google.gson.annotations.SerializedName(value = "description")
    val description: String? = "",
    @com.google.gson.annotations.SerializedName(value = "logo")
    val logo: BrandImage? = null,
    @com.google.gson.annotations.SerializedName(value = "items")
    val items: List<OptionVariant>? = null,
    @com.google.gson.annotations.SerializedName(value = "types")
    val types: List<OptionAttribute>? = null,
) : Parcelable
