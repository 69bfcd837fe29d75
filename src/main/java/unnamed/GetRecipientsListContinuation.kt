package unnamed

class GetRecipientsListContinuation(
    private val viewModel: CheckOutViewModel
) {
    suspend operator fun invoke() {
        val result = viewModel.repository.fetchRecipientsList()
        if (result.isSuccess) {
            viewModel.addresses.post(result.getOrNull()?.getItems())
        }
        // Any failure is cast to ErrorResponse; a missing message posts an empty string.
        result.exceptionOrNull()?.let { error ->
            val errorResponse = error as ErrorResponse
            viewModel.cityFilter.post(errorResponse.getErrorInfo()?.getMessage() ?: "")
        }
    }
}
