package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import ua.callelix.intertop.R

/** The delivery services that serve the seller in the recipient's city, with their notes. */
class ReviewsFragment : BaseFragment(R.layout.fragment_delivery_services) {

    override val screenName: String = "ReviewsFragment"

    private val viewModel: DeliveryAddressViewModel by activityViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val cityId = arguments?.getString("city_id").orEmpty()
        val sellerId = arguments?.getString("service_id").orEmpty()
        val container = view.findViewById<LinearLayout>(R.id.servicesContainer)
        view.findViewById<AppCompatImageView>(R.id.servicesBack).setOnClickListener {
            (requireActivity() as ChatActions).onLoading()
        }
        viewModel.deliveryTypes.value = null
        viewModel.deliveryTypes.observe(viewLifecycleOwner) { services ->
            container.removeAllViews()
            services?.items?.forEach { service ->
                val row = LayoutInflater.from(requireContext())
                    .inflate(R.layout.item_delivery_type, container, false) as TextView
                row.text = getString(R.string.checkout_delivery_type_format, service.label.orEmpty(), service.description.orEmpty())
                container.addView(row)
            }
        }
        viewModel.loadDeliveryTypes(cityId, sellerId)
    }
}
