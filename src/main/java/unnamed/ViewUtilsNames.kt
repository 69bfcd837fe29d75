package unnamed

// Other names under which the callers use the view helpers and the window-insets types.

/** Kotlin's four-argument function type; the insets handlers are such functions. */
typealias QuadFunction<P1, P2, P3, P4, R> = Function4<P1, P2, P3, P4, R>

/** The status-bar padding handler under its second name. */
typealias PaddingInsetsAdjuster = InsetsListener

typealias ViewUtils = ViewUtils2

typealias ViewInsets = ViewUtils2

typealias ViewAnimations = ViewUtils2

/** A three-argument callback (the coroutine library's on-cancellation handler has this shape). */
typealias OnCancellation<P1, P2, P3, R> = (P1, P2, P3) -> R
