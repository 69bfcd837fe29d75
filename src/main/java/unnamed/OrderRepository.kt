package unnamed

// The orders source under the name the order screens use.
typealias OrderRepository = OrdersLocalDataSource
