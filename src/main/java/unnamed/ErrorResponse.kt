/*
 * Carries an optional ErrorInfo parsed from the error JSON field. By extending Throwable it can be
 * thrown or passed as a failure, and it can also travel in a Parcel. The parcel holds a 0 flag
 * when there is no info, or 1 followed by ErrorInfo's own written form, which is read back with
 * ErrorInfo.CREATOR.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class ErrorResponse(
    @SerializedName("error")
    val errorInfo: ErrorInfo?
) : Throwable(), Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ErrorResponse> = object : Parcelable.Creator<ErrorResponse> {

            override fun createFromParcel(parcel: Parcel): ErrorResponse = ErrorResponse(
                errorInfo = if (parcel.readInt() == 0) null else ErrorInfo.CREATOR.createFromParcel(parcel),
            )

            override fun newArray(size: Int): Array<ErrorResponse?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Equality and hashCode depend only on errorInfo and replace Throwable's identity comparison,
     * so two responses with null info are equal and both hash to 0.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ErrorResponse) return false
        if (errorInfo != other.errorInfo) return false
        return true
    }

    override fun hashCode(): Int = errorInfo?.hashCode() ?: 0

    override fun toString(): String = "ErrorResponse(errorInfo=$errorInfo)"

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (errorInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            errorInfo.writeToParcel(parcel, flags)
        }
    }
}
