package unnamed

import org.koin.core.component.KoinComponent

// Classes that resolve their parts from Koin themselves (getKoin()) name Koin's component so.
typealias CartSource = KoinComponent
