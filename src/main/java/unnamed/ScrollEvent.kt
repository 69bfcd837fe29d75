package unnamed

/** An event that carries one value, which a dispatcher case hands on unchanged. */
class ScrollEvent(@JvmField val value: Any?)
