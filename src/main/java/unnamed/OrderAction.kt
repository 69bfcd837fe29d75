package unnamed

/** What the order result screen (OrderFragment) reports on: the action taken on an order. */
enum class OrderAction(val id: String) {
    CONFIRM("confirm"),
    CANCEL("cancel"),
    REPLACE("replace"),
    PAY("pay")
}
