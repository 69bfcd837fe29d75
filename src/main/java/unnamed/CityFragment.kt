/*
 * Shows the delivery address form and keeps its save button in step with what has been entered.
 * The city comes from a selection published through the shared DeliveryAddressViewModel, while
 * street, house and post code are typed into fields. When a selection arrives, its id is stored
 * and its name, prefixed by its region when there is one, is displayed. Every relevant edit runs
 * validateForm, which activates saving only when there is a city id and a house number without
 * error.
 */
package unnamed

import android.os.Bundle
import android.text.InputFilter
import android.view.View
import androidx.core.view.isVisible
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import ua.callelix.intertop.R

class CityFragment : BaseFragment2(R.layout.fragment_delivery_address) {

    override val screenName: String = "DeliveryAddressFragment"

    private val binding by viewBinding(FragmentDeliveryAddressBinding::bind)

    private val acViewModel by sharedViewModel<CheckOutViewModel>()

    private val viewModel by sharedViewModel<DeliveryAddressViewModel>()

    private var filterLength = 0
    private var city: String = ""
    private var street: String = ""
    private var house: String = ""
    private var postCode: String = ""

    private val ClickHandler5 by lazy { this }

    private val ClickHandler3 by lazy { this }

    private val ClickHandler by lazy { this }

    private val ClickHandler2 by lazy { this }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.setupRootView()
        binding.backButton.setOnClickListener { (requireActivity() as ChatActions).dispose() }
        binding.cityField.isFocusable = false; binding.cityField.isClickable = true
        binding.cityField.setOnClickListener {
        }
        binding.saveButton.setOnClickListener {
        }

        // LiveData replays its last value to a new observer, so clearing it first keeps a city
        // picked during an earlier visit from being applied when the screen opens again.
        viewModel.selectedLiveData.value = null
        viewModel.selectedLiveData.observe(viewLifecycleOwner) { selected ->
            if (selected != null) {
                val cityName = selected.getName().orEmpty()
                val regionName = selected.getRegion().orEmpty()
                // The stored city is the selection's id, not the displayed text, so a selection
                // without an id leaves saving inactive even though a name is shown.
                city = selected.getId() ?: ""
                // With name "Lviv" and an empty region the field shows "Lviv"; with both present
                // it shows store_city_format filled with region then name; an empty name gives ""
                // whatever the region.
                val combined: String = when {
                    cityName.isEmpty() -> ""
                    regionName.isEmpty() -> cityName
                    else -> requireContext().getString(R.string.store_city_format, regionName, cityName)
                }
                // Picking the same city again keeps the typed street, house and post code, while a
                // different city clears them so they cannot belong to the old one.
                if (combined != binding.cityField.text.toString()) {
                    binding.streetField.setText("")
                    binding.postCodeField.setText("")
                    binding.houseField.setText("")
                }
                binding.cityField.setText(combined)
                validateForm()
            }
        }

        viewModel.stateLiveData.observe(viewLifecycleOwner) {
        }

        binding.errorText.gone()

        // Cleared before observing for the same reason as the selection: stale values from a
        // previous visit are dropped.
        viewModel.cityLiveData.value = null
        viewModel.houseLiveData.value = null

        viewModel.cityLiveData.observe(viewLifecycleOwner) {

        }
        viewModel.houseLiveData.observe(viewLifecycleOwner) {

        }

        binding.houseField.listeners.add { str ->
            validateForm()
        }
        binding.houseField.doIfAfterTextChanged {
            validateForm()
        }

        binding.streetField.doIfAfterTextChanged {
            street = it.toString()
            validateForm()
        }
        // A value passed through the field's listeners replaces both the stored street and the
        // visible text before the form is checked again.
        binding.streetField.listeners.add {
            street = it
            binding.streetField.setText(it)
            validateForm()
        }

        binding.postCodeField.doIfAfterTextChanged {
            postCode = it.toString()
            // A post code edit also clears the shared cityLiveData but does not re-run validation.
            viewModel.cityLiveData.value = null
        }
        binding.postCodeField.listeners.add {
            postCode = binding.postCodeField.text.toString()
        }

        // The saved post code's length limits what can be typed into the post code field
        val postcode = acViewModel.preferenceStore.prefs.getString("post_code", "") ?: ""
        // For example, a saved "79000" caps input at 5 characters; a missing or empty value adds
        // no filter.
        filterLength = postcode.length
        if (filterLength > 0) {
            binding.postCodeField.filters = arrayOf(InputFilter.LengthFilter(filterLength))
        }
    }

    private fun validateForm() {
        // Any edit hides a visible error with a fade before the button state is recomputed.
        if (binding.errorText.isVisible) binding.errorText.fadeOut()
        binding.saveButton.isActivated = city.isNotEmpty() && binding.houseField.text.isNotEmpty() && !binding.houseField.hasError
    }

    companion object
}
