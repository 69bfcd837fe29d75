package unnamed

import com.google.gson.annotations.SerializedName

// Reply of the clothing-style calls of AuthApi; callers read it through styles().
data class ClothingStyleList(
    @SerializedName("items") private val styles: List<ClothingStyle>? = null
) {
    fun styles() = styles

    data class ClothingStyle(
        @SerializedName("code") private val code: String? = null,
        @SerializedName("name") private val name: String? = null,
        @SerializedName("selected") private val selected: Boolean? = null
    ) {
        fun code() = code

        fun name() = name

        fun selected() = selected
    }
}
