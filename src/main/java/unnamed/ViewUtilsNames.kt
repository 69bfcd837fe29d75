package unnamed

// Other names under which the callers use the view helpers and the window-insets types.

/** The status-bar padding handler under its second name. */
typealias PaddingInsetsAdjuster = InsetsListener

typealias ViewUtils = ViewUtils2

typealias ViewInsets = ViewUtils2

typealias ViewAnimations = ViewUtils2

/** A three-argument callback (the coroutine library's on-cancellation handler has this shape). */
typealias OnCancellation<P1, P2, P3, R> = (P1, P2, P3) -> R
