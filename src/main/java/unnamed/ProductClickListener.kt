package unnamed

/** A click on the product tile at [position] of a list. */
fun interface ProductClickListener {
    fun onProductClick(position: Int)
}
