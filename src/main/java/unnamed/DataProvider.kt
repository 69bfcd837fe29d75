/*
 * Supplies a remote config as a ScreenState and a ChildNode data source.
 */
package unnamed

interface DataProvider {
    fun getRemoteConfig(): ScreenState

    fun getDataSource(): ChildNode
}
