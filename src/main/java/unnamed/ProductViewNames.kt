package unnamed

/**
 * Other names the product card views use for the API's models.
 */
typealias InstallmentProduct = AdditionalService
