package unnamed

/**
 * Names that the custom views use for library and generated classes.
 */
typealias StyleableAttrs = ua.callelix.intertop.R.styleable

typealias ContextCompat = androidx.core.content.ContextCompat
