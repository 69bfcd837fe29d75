package unnamed

/** The last step of the profile's card load: the pull-to-refresh ends once the card is in. */
class FinanceCardLoader(
    private val viewModel: ProfileViewModel,
    continuation: Continuation<*>?,
) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.refreshingLiveData.value = false
    }
}
