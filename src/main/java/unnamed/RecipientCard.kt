package unnamed

import com.google.gson.annotations.SerializedName

// One saved recipient of CheckOutApi.getRecipientsList, with its contact card.
data class RecipientCard(
    @SerializedName("contact") val contact: ContactCardEntity? = null
)
