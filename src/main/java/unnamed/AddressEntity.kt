package unnamed

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

// Address of a contact card as one line of text, and its city (the delivery services are the city's).
data class AddressEntity(
    @SerializedName("text") val text: String? = null,
    @SerializedName("city") val city: CityEntity? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    // Fields go out in constructor order; CREATOR reads them back in the same order.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeParcelable(city, flags)
    }

    companion object CREATOR : Parcelable.Creator<AddressEntity> {
        override fun createFromParcel(parcel: Parcel) = AddressEntity(
            parcel.readString(),
            parcel.readParcelable(CityEntity::class.java.classLoader)
        )

        override fun newArray(size: Int) = arrayOfNulls<AddressEntity>(size)
    }
}
