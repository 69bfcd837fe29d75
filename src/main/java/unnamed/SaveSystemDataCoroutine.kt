/*
 * Passes the list to selectRegion with null as the first argument.
 */
package unnamed

suspend fun SystemViewModel.saveSystemData(localeList: List<RegionItem>) {
    splashSettings.selectRegion(null, localeList)
}
