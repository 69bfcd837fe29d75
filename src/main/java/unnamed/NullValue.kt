package unnamed

/** The value that a dispatcher case hands back for an absent (null) argument. */
object NullValue
