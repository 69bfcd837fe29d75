/*
 * Delivery options, each paired with the string id it goes by.
 */
package unnamed

enum class DeliveryType(val id: String) {
    PICKUP("pickup"),
    WAREHOUSE("warehouse"),
    COURIER("courier"),
    POSHTOMAT("poshtomat"),
    DIGITAL("digital")
}
