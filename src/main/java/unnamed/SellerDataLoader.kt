/*
 * Reloads the current seller's details by code and spreads them into the view model's LiveData. It
 * returns early when there is no seller or no code, and passes every result to handleResult. On
 * success it sets the seller, about, legal and rating periods, using empty values for missing
 * ones.
 */
package unnamed

import ua.callelix.intertop.data.network.ResultWrapper

class SellerDataLoader(private val viewModel: SellerPageViewModel) {
    suspend fun load() {
        val sellerInfo = viewModel.sellerLiveData.value ?: return
        val sellerId = sellerInfo.code ?: return
        val res = viewModel.repository.load(sellerId)
        viewModel.handleResult(res)
        if (res is ResultWrapper.Success) {
            // setValue here needs the main thread, while the error branch uses postValue.
            val sellerInDetails = res.data as SellerCategories
            viewModel.sellerLiveData.setValue(sellerInDetails.seller)
            viewModel.aboutLiveData.setValue(sellerInDetails.seller?.about.orEmpty())
            viewModel.legalLiveData.setValue(sellerInDetails.seller?.legal.orEmpty())
            viewModel.periodsLiveData.setValue(sellerInDetails.seller?.rating?.periods.orEmpty())
        } else if (res is ResultWrapper.GenericError) {
            viewModel.errorLiveData.postValue(res.message)
        }
    }


}
