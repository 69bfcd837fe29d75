/*
 * Marks a type as a TypedFunction without adding any members of its own.
 */
package unnamed

interface Marker : TypedFunction
