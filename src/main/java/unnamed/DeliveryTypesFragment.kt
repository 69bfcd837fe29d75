package unnamed

import android.os.Bundle
import android.transition.Fade
import android.view.View
import android.widget.Toast

import androidx.lifecycle.Observer

import org.koin.androidx.viewmodel.ext.android.activityViewModel

class DeliveryTypesFragment : BaseFragment2(R.layout.fragment_delivery_types) {
  private val fragmentName = "DeliveryTypesFragment"

  val binding: FragmentDeliveryTypesBinding by viewBinding(FragmentDeliveryTypesBinding::bind)
  private val navigatorLazy = lazy(DeliveryTypesValueProvider(this, 0))
  val checkOutViewModel: CheckOutViewModel by activityViewModel()
  val deliveryTypesViewModel: ValueHolder by activityViewModel()
  private val nameLazy = lazy(FragmentValueProvider(this, 17))
  private val stateLazy = lazy(DeliveryTypesValueProvider(this, 1))
  override val screenName: String
    get() = fragmentName

  val navigator: DeliveryNavigator
    get() = navigatorLazy.value as DeliveryNavigator

  override fun onViewCreated(view: View, bundle: Bundle?) {
    super.onViewCreated(view, bundle)

    // Fade lasting 700 ms when this screen reappears after one opened on top of it is closed.
    reenterTransition = Fade().setDuration(700)

    view.setupView()
    binding.btnApply.isActivated = false
    // The holder is activity-scoped, so both values are cleared first; otherwise the new observers
    // would receive values left from an earlier visit.
    deliveryTypesViewModel.deliveryTypes.value = null
    deliveryTypesViewModel.selectedDeliveryType.value = null
    deliveryTypesViewModel.deliveryTypes.observe(viewLifecycleOwner, Observer(FunctionObserver(this, 0)))
    deliveryTypesViewModel.selectedDeliveryType.observe(viewLifecycleOwner, Observer(FragmentEventObserver(this, 17)))
    val viewModel = deliveryTypesViewModel
    val name = nameLazy.value as String
    val state = stateLazy.value as String
    // Loading starts once both observers are attached, using the lazily resolved name and state.
    viewModel.loadDeliveryTypes(name, state)
    binding.btnDropDownDelivery.setOnClickListener(
      ApplyClickListener(
        this,
        13,
      )
    )
    checkOutViewModel.deliveryEvent.observe(viewLifecycleOwner, Observer(FunctionObserver(this, 1)))
    binding.btnApply.setOnClickListener(ToggleClickListener(this, 16))
  }

  // Opens the screen that matches the chosen delivery option; unknown ids are shown in a toast.
  fun onDeliveryTypeSelected(name: String, option: OptionAttribute, state: String) {
    val id = option.id
    // Pickup, warehouse and poshtomat all open the delivery points screen, courier opens its own
    // screen, and any other id is shown as a short toast.
    when (id) {
      DeliveryType.PICKUP.id -> {
        navigator.openDeliveryPoints(name, option, state)
      }
      DeliveryType.WAREHOUSE.id -> {
        navigator.openDeliveryPoints(name, option, state)
      }
      DeliveryType.POSHTOMAT.id -> {
        navigator.openDeliveryPoints(name, option, state)
      }
      DeliveryType.COURIER.id -> {
        navigator.openCourierDelivery(name, option, state)
      }
      else -> {
        Toast.makeText(requireContext(), option.id, Toast.LENGTH_SHORT).show()
      }
    }
  }

  companion object
}
