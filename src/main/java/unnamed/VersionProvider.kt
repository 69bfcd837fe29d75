/*
 * Gives the version code, read from VersionInfo on every access and never stored.
 */
package unnamed

object VersionProvider {
  val versionCode: Int
    get() = VersionInfo.currentVersionCode()
}
