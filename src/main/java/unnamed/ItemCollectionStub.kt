/*
 * Declares a FlexibleType subtype that adds no members of its own.
 */
package unnamed

class ItemCollectionStub : FlexibleType
