/*
 * Error code and message that Moshi reads from JSON; both fields are required and may not be null.
 */
package ua.callelix.intertop.data.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ErrorInfo(
    @Json(name = "code")
    val code: Int,
    @Json(name = "message")
    val message: String
)
