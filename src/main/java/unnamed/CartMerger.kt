/*
 * Pairs the local children's keys with the remote children's default values by position and
 * returns them as an OverlayMap.
 */
package unnamed

object CartMerger {
    @JvmStatic
    fun merge(
        local: ParentNode,
        remote: ParentNode,
    ): OverlayMap {

        val localCartSize = local.getChildren().size
        val remoteCartSize = remote.getChildren().size

        val localItems =
            local
                .getChildren()
                .map { it.getKey() }
        val remoteItems =
            remote
                .getChildren()
                .map { ValueProjection(it.getDefaultValue()) }

        // Example: local keys [a, b, c] and remote values [x, y] give {a→x, b→y}; zip drops the
        // extra c, and if a key repeats, toMap keeps its last pair.
        return OverlayMap(
            localItems
                .zip(remoteItems)
                .toMap()
        )
    }
}
