package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ua.callelix.intertop.ui.product.views.AddToCartButtonLayout

class ProductViewModel(
    val productArgs: ProductRepository,
    val preferences: SystemSettingsStore,
    val favoritesRepository: CartRepository,
    val brandsRepository: SearchResultsView,
    val analyticsTracker: AnalyticsTracker,
    val interestsRepository: FavoritesRepository,
    val resourceProvider: PersonalFlowViewModel,
) : LoadingViewModel() {
    val product: MutableLiveData<ProductEntity> = MutableLiveData()
    val productCard: MutableLiveData<ProductCard?> = MutableLiveData()
    val subtitle: MutableLiveData<String> = MutableLiveData()

    val title: MutableLiveData<String> = MutableLiveData()
    var hasPendingUpdate = false
    val brand: MutableLiveData<BrandEntity?> = MutableLiveData()

    val isSelected: MutableLiveData<Boolean?> = MutableLiveData()
    /**
     * Null means no button state has been published yet.
     */
    val addToCartState: MutableLiveData<AddToCartButtonLayout.ButtonState?> = MutableLiveData(null)

    /**
     * The defaults are not favorite, price shown, title hidden, disabled.
     */
    val isFavorite: MutableLiveData<Boolean?> = MutableLiveData(false)
    val favoriteState: MutableLiveData<ProductInfoFragment.FavoriteState> = MutableLiveData(ProductInfoFragment.FavoriteState.UN_FAVORITE)
    val isPriceVisible: MutableLiveData<Boolean?> = MutableLiveData(true)
    val isTitleVisible: MutableLiveData<Boolean?> = MutableLiveData(false)
    val isEnabled: MutableLiveData<Boolean?> = MutableLiveData(false)
    val product2: MutableLiveData<ProductEntity?> = MutableLiveData()

    /**
     * launchIn(viewModelScope) collects on the main dispatcher, so assigning .value directly is
     * allowed. Collection stops when the view model is cleared.
     */
    init {
        // isSelected mirrors every completeState emission.
        favoritesRepository.completeState.onEach { isSelected.value = it }.launchIn(viewModelScope)
        productArgs.unitSink.onEach { brand.value = it }.launchIn(viewModelScope)
        productArgs.errorSink.onEach { product2.value = it }.launchIn(viewModelScope)
        productArgs.errorMessageSink.onEach { title.value = it }.launchIn(viewModelScope)
    }

    /** The utm the card was opened with; it goes with every reload and into the cart. */
    private var utm: HashMap<String, String>? = null

    /**
     * Opens the card of this product: it shows at once, then the full card (GET
     * shopping/product/card/{id}) replaces it; a failed card falls back to its base part. The
     * product goes into the viewed list.
     */
    fun open(entity: ProductEntity) {
        val id = entity.id ?: return
        utm = entity.utm
        product.value = entity
        isLoading.value = true
        viewModelScope.launch { showCard(productArgs.loadProductDetails(id, utm ?: HashMap())) }
    }

    /** Opens the card of the product that holds this position (GET shopping/product/card/article). */
    fun openPosition(positionId: String) {
        isLoading.value = true
        viewModelScope.launch { showCard(productArgs.loadProductByArticle(linkedMapOf("position_id" to positionId))) }
    }

    private suspend fun showCard(result: kotlin.Result<ProductCard?>) {
        isLoading.value = true
        result.onSuccess { card ->
            productCard.value = card
            card?.item?.let {
                hasPendingUpdate = true
                product.value = it
                brandsRepository.viewItem(it)
            }
            isEnabled.value = true
        }.onFailure {
            errorMessage.value = (it as? ApiException)?.errorInfo?.message
            loadProductBase()
        }
        isLoading.value = false
        val id = product.value?.id ?: return
        productArgs.addProductToViewedList(id)
        FavoriteProductsChangedJob(this).run()
    }

    /** The card's base part, for a card that could not be loaded whole. */
    fun loadProductBase() {
        viewModelScope.launch {
            runCatching { LoadProductBaseContinuation(this@ProductViewModel).invoke() }
            if (productCard.value != null) isEnabled.value = true
        }
    }

    /** Loads the product again (its sizes' cart and wishlist marks change as the user acts). */
    fun refreshProduct() {
        val id = product.value?.id ?: return
        viewModelScope.launch { loadProduct(id, utm) }
    }

    /**
     * A size was chosen: the heart follows its wishlist mark, and the button offers what can be
     * done with it: go to the cart when it is there, see it in the stores or reserve it, add it
     * to the cart, or (sold out) keep it in the wishlist.
     */
    fun onSizeChosen(position: ProductPosition) {
        val inWishList = !position.affiliates?.wishlistId.isNullOrEmpty()
        val inCart = !position.affiliates?.cartId.isNullOrEmpty()
        favoriteState.value = if (inWishList) ProductInfoFragment.FavoriteState.FAVORITE else ProductInfoFragment.FavoriteState.UN_FAVORITE
        isSelected.value = inCart
        addToCartState.value = when {
            inCart -> AddToCartButtonLayout.ButtonState.GO_TO_CART
            position.quantity != 0 -> when {
                position.reservable == true -> AddToCartButtonLayout.ButtonState.RESERVE
                else -> AddToCartButtonLayout.ButtonState.ADD_TO_CART
            }
            inWishList -> AddToCartButtonLayout.ButtonState.REMOVE_FROM_WISHLIST
            else -> AddToCartButtonLayout.ButtonState.ADD_TO_WISHLIST
        }
    }

    /** Every size is sold out: the button keeps the product in the wishlist. */
    fun onAllSold() {
        addToCartState.value = AddToCartButtonLayout.ButtonState.ADD_TO_WISHLIST
    }

    /** Puts the size into the cart (PUT shopping/cart/{position_id}) and refreshes the cart's count. */
    fun addToCart(positionId: String) {
        addToCartState.value = AddToCartButtonLayout.ButtonState.LOADING
        viewModelScope.launch {
            val params = hashMapOf<String, Any>("utm" to (utm ?: HashMap<String, String>()))
            favoritesRepository.addPositionToCart(positionId, params)
                .onSuccess {
                    product.value?.let(brandsRepository::addToCart)
                    isSelected.value = true
                    addToCartState.value = AddToCartButtonLayout.ButtonState.GO_TO_CART
                    checkQuantityInCart()
                    refreshProduct()
                }
                .onFailure {
                    addToCartState.value = AddToCartButtonLayout.ButtonState.STOP_LOADING
                    errorMessage.value = (it as? ApiException)?.errorInfo?.message
                }
        }
    }

    /**
     * Adds the size to the wishlist or takes it off; the answer (the product with its marks) comes
     * back as product2, an error as title.
     */
    fun changeWishlist(position: ProductPosition, add: Boolean) {
        val positionId = position.id ?: return
        viewModelScope.launch {
            if (add) {
                productArgs.addProductPositionToWishlist(positionId)
                product.value?.let { brandsRepository.addToWishlist(it, position) }
            } else {
                RemoveWishlistPositionCoroutine(this@ProductViewModel, positionId)()
            }
            FavoriteProductsChangedJob(this@ProductViewModel).run()
        }
    }

    /**
     * Follows the brand or stops following it (brands/observable); the answer comes back as
     * brand, the favourites' counts and the personal feed are loaded again.
     */
    fun observableBrandChange(adding: Boolean, brandName: String, brandId: String) {
        viewModelScope.launch {
            brandsRepository.chosenBrands(brandName, adding)
            if (adding) {
                productArgs.addBrandToList("observable", brandId)
            } else {
                productArgs.removeBrandFromList("observable", brandId)
            }
            ProductLoadCoroutine(this@ProductViewModel)()
            FavoriteProductsChangedJob(this@ProductViewModel).run()
        }
    }

    /** Hides the brand from the feeds or shows it again (brands/unobservable). */
    fun changeUnobservableBrand(adding: Boolean, brandName: String, brandId: String) {
        viewModelScope.launch {
            unobservableBrandChange(adding, brandName, brandId)
            ProductLoadCoroutine(this@ProductViewModel)()
        }
    }
}
