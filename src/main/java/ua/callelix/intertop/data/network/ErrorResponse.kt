package ua.callelix.intertop.data.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Wrapper for a JSON body whose "error" key holds an ErrorInfo.
 */
@JsonClass(generateAdapter = true)
data class ErrorResponse(
    @Json(name = "error")
    val error: ErrorInfo
)
