/*
 * Holds an optional head MapHolder and its MapHolder items, both empty by default.
 */
package unnamed

class ItemGroup(
    val head: MapHolder? = null,
    val items: List<MapHolder> = emptyList()) {}
