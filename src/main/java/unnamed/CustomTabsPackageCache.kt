package unnamed

/**
 * The package of the browser chosen to open Custom Tabs, kept once found; null while none is
 * known.
 */
object CustomTabsPackageCache {
    var currentPackageName: String? = null
}
