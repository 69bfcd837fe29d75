package unnamed

/** A value whose runtime class name a dispatcher case reports. */
open class ClassHolder
