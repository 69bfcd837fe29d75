package unnamed

import ua.callelix.intertop.data.network.ResultWrapper

/**
 * Loads the flow block for [genderPart]. Network errors are ignored.
 */
internal suspend fun MyCatalogViewModel.loadFlowBlock(genderPart: String) {
    // Network errors leave flowData untouched, and a Success with null data posts null.
    when (val result = repository.fetchFlow(genderPart)) {
        is ResultWrapper.NetworkError -> Unit
        is ResultWrapper.GenericError -> errorMessage.post(result.message)
        is ResultWrapper.Success -> flowData.post(result.data?.content())
    }
}
