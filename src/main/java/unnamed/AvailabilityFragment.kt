/*
 * Shows which stores in the selected city stock the product position passed as position_id, with a
 * reserve action for each store when is_reserve is set. It wires the views to
 * AvailableStoresViewModel: the city name, store list, loading, offline, error and reservation
 * results are observed, and choosing a city or reserving calls back into the view model. Only a
 * first creation calls load. A recreation relies on what the view model already holds.
 */
package unnamed

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import org.koin.androidx.viewmodel.ext.android.viewModel
import ua.callelix.intertop.R

/**
 * A size's stock in the stores of a city (the stores city, which the user can change), opened
 * from the product card under "position_id". With "is_reserve" each store offers to reserve the
 * size there.
 */
class AvailabilityFragment : BaseFragment(R.layout.fragment_availability) {

    override val screenName = "AvailabilityFragment"

    private val binding by viewBinding(FragmentAvailabilityBinding::bind)

    private val viewModel: AvailableStoresViewModel by viewModel()

    /**
     * A missing id becomes an empty string, which is still passed to load, reserve and selectCity.
     */
    private val positionId by lazy { arguments?.getString("position_id").orEmpty() }

    private val isReserve by lazy { arguments?.getBoolean("is_reserve") == true }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.title.setText(if (isReserve) R.string.label_reserve else R.string.availability_title)
        binding.back.setOnClickListener { (requireActivity() as ActivityHost).navigateBack() }
        binding.city.setOnClickListener { chooseCity() }
        val adapter = StoreAvailabilityAdapter(isReserve) { store ->
            viewModel.reserve(positionId, store)
        }
        binding.storesList.adapter = adapter

        viewModel.cityName.observe(viewLifecycleOwner) { binding.city.text = it.ifEmpty { getString(R.string.availability_choose_city) } }
        viewModel.stores.observe(viewLifecycleOwner) { stores ->
            adapter.items = stores
            binding.emptyText.isVisible = stores.isEmpty()
        }
        viewModel.isLoading.observe(viewLifecycleOwner) { binding.progressView.isVisible = it == true }
        viewModel.isOffline.observe(viewLifecycleOwner) { offline ->
            if (offline == true) showMessage(getString(R.string.no_internet))
        }
        viewModel.errorMessage.observe(viewLifecycleOwner) { showMessage(it) }
        viewModel.storeName.observe(viewLifecycleOwner) { showMessage(it) }
        // product is cleared right after it is read, so the reservation message shows once.
        // Clearing it fires this observer again with null, which returns at the guard.
        viewModel.product.observe(viewLifecycleOwner) { reserved ->
            reserved ?: return@observe
            viewModel.product.value = null
            showMessage(getString(R.string.availability_reserved, viewModel.storeAddress.value.orEmpty()))
        }
        if (savedInstanceState == null) viewModel.load(positionId)
    }

    private fun chooseCity() {
        val cities = viewModel.cities.value.orEmpty()
        // While no cities are loaded yet, tapping the city does nothing.
        if (cities.isEmpty()) return
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.availability_choose_city)
            .setItems(cities.map { it.getName().orEmpty() }.toTypedArray()) { _, index ->
                viewModel.selectCity(cities[index], positionId)
            }
            .show()
    }

    /**
     * Null and empty texts are dropped here, so the observers can pass along whatever value they
     * receive.
     */
    private fun showMessage(message: String?) {
        if (message.isNullOrEmpty()) return
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }
}
