package unnamed

/** Receives the brands list filtered by [query]: initial letters and the brands under each. */
fun interface BrandFilterCallback {
    fun onFiltered(query: String, items: List<Any>)
}
