package unnamed

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

// An additional service of an installment offer (an installment product): its label and a loosely
// typed description, which for a credit offer reads as an InstallmentCredit.
@Parcelize
class AdditionalService(
    @SerializedName("label") val label: String? = null,
    @SerializedName("description") val description: @RawValue Any? = null,
) : Parcelable
