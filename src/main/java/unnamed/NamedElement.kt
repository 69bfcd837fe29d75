/*
 * Base for elements whose nullable name is fixed and non-overridable.
 */
package unnamed

abstract class NamedElement(final override val name: Name?) : Named
