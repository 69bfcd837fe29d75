/*
 * Declares an interface that adds no members to TypeConstructor.
 */
package unnamed

interface MarkerInterface : TypeConstructor
