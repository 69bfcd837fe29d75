/*
 * Wraps an activity result code and an optional Intent so they can travel in a Parcel.
 * writeToParcel and CREATOR.createFromParcel must use the same order: the code, then a 0/1
 * presence flag, then the Intent if the flag is set.
 */
package unnamed

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable

class ActivityResult(
    val resultCode: Int,
    val data: Intent?,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ActivityResult> {
        override fun createFromParcel(source: Parcel): ActivityResult =
            ActivityResult(
                source.readInt(),
                if (source.readInt() == 0) {
                    null
                } else {
                    Intent.CREATOR.createFromParcel(source)
                },
            )

        override fun newArray(size: Int): Array<ActivityResult?> {
            return arrayOfNulls<ActivityResult>(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        val resultCode: Int = this.resultCode
        val result: String
        // -1 and 0 match Activity.RESULT_OK and RESULT_CANCELED, so code 5 prints as resultCode=5.
        if (resultCode == -1) {
            result = "RESULT_OK"
        } else if (resultCode == 0) {
            result = "RESULT_CANCELED"
        } else {
            result = resultCode.toString()
        }
        return "ActivityResult{" + "resultCode=" + result + ", data=" + data + '}'
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(resultCode)
        if (data == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            data.writeToParcel(dest, flags)
        }
    }
}
