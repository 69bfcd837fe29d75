package unnamed

/** Koin's component interface (getKoin, inject), as the decompiled classes name it. */
typealias CartSource = org.koin.core.component.KoinComponent
