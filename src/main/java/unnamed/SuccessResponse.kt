/*
 * Gson model of a response whose result object holds an optional success flag and message. Both
 * classes define equality by their field values, so two parsed responses with the same success and
 * message compare equal and hash alike.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class SuccessResponse {
    @SerializedName(value = "result")
    var result: ResultInfo? = null

    class ResultInfo {
        @SerializedName(value = "success")
        var success: Boolean? = null
        @SerializedName(value = "message")
        var message: String? = null

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ResultInfo) return false

            if (success != other.success) return false
            return message == other.message
        }

        override fun hashCode(): Int {
            // Kotlin's hashCode on a nullable Boolean yields 0 for null, so a missing success flag
            // hashes without throwing.
            var result = success.hashCode()
            result = 31 * result + (message?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "ResultInfo(success=$success, message=$message)"
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SuccessResponse) return false

        if (result != other.result) return false

        return true
    }

    override fun hashCode(): Int = result?.hashCode() ?: 0

    override fun toString(): String {
        // The label reads resultInfo even though the field is named result.
        return "SuccessResponse(resultInfo=$result)"
    }
}
