package unnamed

/** A part that gets its services from Koin (InfiniteScrollListener's analytics); Koin's KoinComponent. */
typealias AdapterHolderContract = org.koin.core.component.KoinComponent
