package unnamed

/**
 * Progress of placing an order: the server's status [id] and the app's [code] for it.
 */
enum class OrderState(val id: String, val code: String) {
    UNCOMPLETED("uncompleted", "0"),
    IN_PROCESS("in_process", "1"),
    COMPLETE("complete", "2")
}
