/*
 * Loads bonus promotions as a suspend function object and publishes the result to the profile view
 * model's events.
 */
package unnamed

import ua.callelix.intertop.data.network.ResultWrapper

class BonusPromosLoader(private val viewModel: ProfileViewModel) : suspend () -> Unit {
    override suspend operator fun invoke() {
        when (val wrapper = viewModel.dispatchers.loadBonusPromos()) {
            is ResultWrapper.Success -> {
                // A null list is published as an empty one, while generic and network errors leave
                // events untouched.
                viewModel.events.setValue(wrapper.data ?: emptyList())
            }
            is ResultWrapper.GenericError -> {
            }
            is ResultWrapper.NetworkError -> {
            }
        }
    }
}
