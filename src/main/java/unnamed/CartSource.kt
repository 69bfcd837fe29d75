package unnamed

// Koin's component interface under the name its implementers use: getKoin() reaches the container.
typealias CartSource = org.koin.core.component.KoinComponent
