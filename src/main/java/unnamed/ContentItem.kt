/*
 * Declares a marker interface that adds nothing to ConstructorMarker.
 */
package unnamed

interface ContentItem : ConstructorMarker {

}
