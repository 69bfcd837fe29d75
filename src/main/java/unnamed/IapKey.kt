/*
 * Keys with a string value; the one entry maps to "iap_parameters".
 */
package unnamed

enum class IapKey(val value: String) {
    IAPParameters("iap_parameters")
}
