/*
 * Screen that loads the delivery types for the city and seller ids from its arguments, shows one
 * row per type of each service, and applies the chosen one. The activity-scoped
 * DeliveryAddressViewModel holds the list and the current selection. onViewCreated clears both,
 * observes them and then calls loadDeliveryTypes, so the rows and the apply button's activated
 * state follow its LiveData. Tapping a row stores a service and type pair as the selection. The
 * apply button reads that pair and routes by type id through the host activity, used as
 * ChatActions.
 */
package unnamed

import android.os.Bundle
import android.transition.Fade
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast

import androidx.lifecycle.Observer

import org.koin.androidx.viewmodel.ext.android.activityViewModel
import ua.callelix.intertop.R

class DeliveryTypesFragment : BaseFragment2(R.layout.fragment_delivery_types) {
  private val fragmentName = "DeliveryTypesFragment"

  val binding: FragmentDeliveryTypesBinding by viewBinding(FragmentDeliveryTypesBinding::bind)
  /**
   * navigator casts the activity to ChatActions on each access, so a host of another type throws
   * ClassCastException.
   */
  private val navigatorLazy = lazy { requireActivity() }
  val checkOutViewModel: CheckOutViewModel by activityViewModel()
  val deliveryTypesViewModel: DeliveryAddressViewModel by activityViewModel()
  private val nameLazy = lazy { arguments?.getString("city_id") ?: "" }
  private val stateLazy = lazy { arguments?.getString("seller_id") ?: "" }
  override val screenName: String
    get() = fragmentName

  val navigator: ChatActions
    get() = navigatorLazy.value as ChatActions

  override fun onViewCreated(view: View, bundle: Bundle?) {
    super.onViewCreated(view, bundle)

    reenterTransition = Fade().setDuration(700)

    view.setupView()
    // Both values are reset before observing, because the view model is shared with the activity
    // and observe would otherwise replay an earlier list or selection.
    binding.btnApply.isActivated = false
    deliveryTypesViewModel.deliveryTypes.value = null
    deliveryTypesViewModel.selectedDeliveryType.value = null
    deliveryTypesViewModel.deliveryTypes.observe(viewLifecycleOwner, Observer { showDeliveryTypes(it) })
    deliveryTypesViewModel.selectedDeliveryType.observe(viewLifecycleOwner, Observer { binding.btnApply.isActivated = it != null })
    val viewModel = deliveryTypesViewModel
    val name = nameLazy.value as String
    val state = stateLazy.value as String
    viewModel.loadDeliveryTypes(name, state)
    binding.btnDropDownDelivery.setOnClickListener { navigator.dispose() }
    checkOutViewModel.countryListener.observe(viewLifecycleOwner, Observer { binding.recipientText.text = it?.label.orEmpty() })
    binding.btnApply.setOnClickListener {
      // Apply does nothing until a type has been picked.
      val (service, type) = deliveryTypesViewModel.selectedDeliveryType.value ?: return@setOnClickListener
      onDeliveryTypeSelected(service.id.orEmpty(), type, nameLazy.value as String)
    }
  }

  // Opens the screen that matches the chosen delivery option; unknown ids are shown in a toast.
  fun onDeliveryTypeSelected(name: String, option: OptionAttribute, state: String) {
    val id = option.id
    when (id) {
      DeliveryType.PICKUP.id -> {
        navigator.onSendAction(name, option, state)
      }
      DeliveryType.WAREHOUSE.id -> {
        navigator.onSendAction(name, option, state)
      }
      DeliveryType.POSHTOMAT.id -> {
        navigator.onSendAction(name, option, state)
      }
      DeliveryType.COURIER.id -> {
        navigator.onSendFeedback(name, option, state)
      }
      else -> {
        Toast.makeText(requireContext(), option.id, Toast.LENGTH_SHORT).show()
      }
    }
  }

  /** One row per delivery type of each service; a tap picks that type. */
  private fun showDeliveryTypes(services: DeliveryServices?) {
    // The container is cleared first so that each new list replaces the old rows; a null list
    // leaves it empty.
    binding.deliveryTypesContainer.removeAllViews()
    val inflater = LayoutInflater.from(requireContext())
    services?.items?.forEach { service ->
      service.types?.forEach { type ->
        val row = inflater.inflate(R.layout.item_delivery_type, binding.deliveryTypesContainer, false) as android.widget.TextView
        row.text = getString(R.string.checkout_delivery_type_format, service.label.orEmpty(), type.label.orEmpty())
        row.setOnClickListener { deliveryTypesViewModel.selectedDeliveryType.value = Pair(service, type) }
        binding.deliveryTypesContainer.addView(row)
      }
    }
  }

  companion object
}
