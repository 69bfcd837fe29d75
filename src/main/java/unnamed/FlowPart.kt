package unnamed

// The blocks of a personal feed in server order; FlowPartDeserializer builds it from the "parts"
// array, with null where a block's kind is unknown.
data class FlowPart(
    val parts: List<BaseEntity?>
)
