package unnamed

interface RemoteDataSource2 {
    val cartCount: ValueStream<Int>

    val token: String

    fun getProducts(token: String): Source<PageData<ProductItem>>

    /**
     * These callback-taking methods return Any?, so their return value has no declared type.
     */
    fun remove(callback: ResultCallback): Any?

    fun updateCredentials(token: String, locationKey: String, callback: UpdateCallback): Any?

    fun save(callback: ResultCallback): Any?
}
