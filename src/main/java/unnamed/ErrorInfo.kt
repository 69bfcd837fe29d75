/*
 * Holds an error code and message parsed by Gson, and passes them through a Parcel in a fixed
 * order.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ErrorInfo(
    @field:SerializedName("code") val code: Int?,
    @field:SerializedName("message") val message: String?,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the code first, as a 0/1 presence flag plus the value when present, then the message.
     * createFromParcel must read them in this same order.
     */
    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        code
            .let {
                if (it == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(it)
                }
            }
        parcel.writeString(message)
    }

    companion object CREATOR : Parcelable.Creator<ErrorInfo> {
        /**
         * Example: code 404 with message m is written as 1, 404, m and read back the same way. A
         * null code writes only 0 before the message.
         */
        override fun createFromParcel(parcel: Parcel): ErrorInfo =
            ErrorInfo(
                code =
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        parcel.readInt()
                    },
                message = parcel.readString(),
            )

        override fun newArray(size: Int): Array<ErrorInfo?> {
            return arrayOfNulls(size)
        }
    }
}
