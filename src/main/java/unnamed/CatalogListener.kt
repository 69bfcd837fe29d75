/*
 * Combines the BaseListener and ItemListener contracts into one type and adds no members.
 */
package unnamed

interface CatalogListener : BaseListener, ItemListener
