package unnamed

/**
 * page is nullable, while items must be present and non-null.
 */
data class MessagesPage(
    @ty5("page")
    var page: PageInfo?,
    @ty5("items")
    var items: List<MessageItem>
)
