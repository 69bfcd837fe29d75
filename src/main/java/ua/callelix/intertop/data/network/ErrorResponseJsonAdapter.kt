/*
 * Moshi adapter for ErrorResponse that reads an object whose one required key is "error" and hands
 * that value to the ErrorInfo adapter taken from the Moshi instance. Other keys are skipped. A
 * missing or null error throws.
 */
package ua.callelix.intertop.data.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ErrorResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ErrorResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("error")

    /**
     * Taken from moshi, so the nested object must follow ErrorInfo's rules, with both code and
     * message present.
     */
    private val errorInfoAdapter: JsonAdapter<ErrorInfo> = moshi.adapter(ErrorInfo::class.java, emptySet(), "error")

    override fun fromJson(reader: JsonReader): ErrorResponse {
        var error: ErrorInfo? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> error = errorInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("error",
                        "error", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"status":500} has no error key and throws a missing-property error here.
        return ErrorResponse(
                error = error ?: throw Util.missingProperty("error", "error", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ErrorResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("error")
        errorInfoAdapter.toJson(writer, value_.error)
        writer.endObject()
    }

    /**
     * 35 is the exact length: 21 characters for "GeneratedJsonAdapter(", 13 for "ErrorResponse"
     * and 1 for ")".
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("ErrorResponse").append(')')
    }
}
