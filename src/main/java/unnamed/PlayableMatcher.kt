/*
 * A predicate true only when the route is a DownloadIndicator or DeviceInfoItem; null gives false.
 */
package unnamed

object PlayableMatcher : (ScreenState) -> Boolean {
    override fun invoke(state: ScreenState): Boolean {
        return state.getRouteHolder().getRoute()?.let {
            it is DownloadIndicator || it is DeviceInfoItem
        } ?: false
    }
}
