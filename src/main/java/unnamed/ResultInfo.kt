package unnamed

/**
 * The field annotations map the JSON keys user_id and token. Both values may be null.
 */
data class ResultInfo(
    @field:JsonName("user_id")
    val userId: String?,
    @field:JsonName("token")
    val token: String?
)
