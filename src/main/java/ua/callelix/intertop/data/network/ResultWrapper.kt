/*
 * Models an API call's outcome as data, a network failure, or an error with optional codes and
 * message.
 */
package ua.callelix.intertop.data.network

sealed class ResultWrapper<out T> {
    data class Success<T>(val data: T) : ResultWrapper<T>()

    object NetworkError : ResultWrapper<Nothing>()

    data class GenericError(
        val code: Int?,
        val apiCode: Int?,
        val message: String?
    ) : ResultWrapper<Nothing>()
}
