/*
 * Opens a product link by reading its query parameters and requiring a non-empty article
 * parameter. It then loads the product through the repository with all the parameters. On success
 * it publishes the product to productByIdEvent and records it as viewed; on failure it sets
 * productEvent to true. The camera flag picks the analytics call and decides whether article and
 * shop are saved to preferences.
 */
package unnamed

import android.net.Uri

class LoadProductByArticleContinuation(
  private val link: String,
  private val navigationViewModel: NavigationViewModel,
  private val camera: Boolean
) {
  suspend fun invokeSuspend() {
    val uri = Uri.parse(link)
    val hashMap = LinkedHashMap<String, String>()
    // Parameters with a null value are skipped, and for a repeated name Uri.getQueryParameter
    // yields its first value. The LinkedHashMap keeps the order the parameters appear in the link.
    uri.queryParameterNames?.forEach { name ->
      uri.getQueryParameter(name)?.let {
        hashMap[name] = it
      }
    }

    Log2.log("params = $hashMap")
    val article = Uri.parse(link).getQueryParameter("article")
    Log2.log("article = $article")
    // A missing or empty article stops here, before any loading, analytics or events.
    if (article == null || article.isEmpty()) {
      return
    }
    val shop = Uri.parse(link).getQueryParameter("shop")
    Log2.log("shop = $shop")

    val result = navigationViewModel.productRepository.loadProductByArticle(hashMap)

    result.getOrNull()?.let {
      if (camera) {
        PreferenceUtil.putString(
          navigationViewModel.preferences.sharedPreferences,
          "KEY_ARTICLE_SCAN",
          article
        )
        // shop may be null here and is stored as it is.
        PreferenceUtil.putString(
          navigationViewModel.preferences.sharedPreferences,
          "KEY_SHOP_SCAN",
          shop
        )
        navigationViewModel.analytics.scannerArticle(shop, true)
      } else {
        navigationViewModel.analytics.scannerCode(true, true)
      }

      navigationViewModel.productByIdEvent.value = it
      // The viewed list is updated only when both the item and its id are non-null.
      it.item?.id?.let { id ->
        navigationViewModel.productRepository.addProductToViewedList(
          id
        )
      }
    }

    result.exceptionOrNull()?.let {
      if (camera) {
        navigationViewModel.analytics.scannerArticle(shop, false)
      } else {
        navigationViewModel.analytics.scannerCode(false, true)

      }
      navigationViewModel.productEvent.value = true
    }
  }
}
