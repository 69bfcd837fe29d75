package unnamed

// Other names under which the callers use the view helpers.

/** The status-bar padding handler under its second name. */
typealias PaddingInsetsAdjuster = InsetsListener

typealias ViewUtils = ViewUtils2

typealias ViewInsets = ViewUtils2

typealias ViewAnimations = ViewUtils2
