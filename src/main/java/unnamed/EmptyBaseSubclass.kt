/*
 * Concrete subclass of kk1 that adds no members of its own.
 */
package unnamed

class EmptyBaseSubclass : kk1()
