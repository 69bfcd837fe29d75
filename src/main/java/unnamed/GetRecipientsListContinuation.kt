package unnamed

class GetRecipientsListContinuation(
    private val viewModel: CheckOutViewModel
) {
    suspend operator fun invoke() {
        val result = viewModel.repository.fetchRecipientsList()
        if (result.isSuccess) {
            viewModel.addresses.value = result.getOrNull()?.items
        }
        // Any failure is cast to ErrorResponse; a missing message sets an empty string.
        result.exceptionOrNull()?.let { error ->
            val errorResponse = error as ErrorResponse
            viewModel.preOrderError.value = errorResponse.errorInfo?.message ?: ""
        }
    }
}
