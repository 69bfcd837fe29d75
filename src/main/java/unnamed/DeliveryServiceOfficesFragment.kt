/*
 * Shows a searchable list of delivery service offices for the city and service passed as arguments
 * and hands the picked office back to the caller as a fragment result. On view creation it resets
 * and observes the shared view model's city and street live data, then asks the view model to load
 * form data. A city response that carries nextRequest clears the search and triggers loadStreets,
 * and the street response fills the list shown by the sections adapter. Typing filters the latest
 * street response by description, and the editor action reloads form data with the typed text.
 */
package unnamed

import android.os.Bundle
import android.transition.Fade
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import ua.callelix.intertop.R

class DeliveryServiceOfficesFragment : BaseFragment(R.layout.fragment_delivery_service_offices) {

    override val screenName: String = "DeliveryServiceOfficesFragment"

    private val binding by viewBinding(FragmentDeliveryServiceOfficesBinding::bind)
    /**
     * Scoped to the activity, so its live data can hold values from an earlier visit to this
     * screen.
     */
    private val viewModel by activityViewModel<DeliveryAddressViewModel>()

    /**
     * firstArg is passed to loadFormData as postService and secondArg as api.
     */
    private val firstArg by arg<String>("city_id")
    private val secondArg by arg<String>("service_id")
    /**
     * Optional entity whose id becomes cityRef for the first load, or an empty string when it is
     * absent.
     */
    private val optionAttribute by arg<OptionAttribute?>("delivery_entity")

    /**
     * Backing list handed to the section adapter by onGetStreet and cleared whenever a response
     * has no usable data.
     */
    private val list = arrayListOf<DeliveryOfficeItem>()

    private lateinit var adapter: SectionsAdapter


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 700 ms fade played when this fragment is shown again after being covered.
        reenterTransition = Fade().setDuration(700L)

        view.applyMarginInsets()

        with(binding) {
            // Back calls dispose on the activity when it implements ChatActions and otherwise does
            // nothing.
            back.setOnClickListener {
                (activity as? ChatActions)?.dispose()
            }
            adapter = SectionsAdapter(onCartItemClick = this@DeliveryServiceOfficesFragment::onOfficeClick)

            recyclerView.layoutManager = LinearLayoutManager(requireContext())
            recyclerView.adapter = adapter

            // Clearing both values before observing keeps the observers below from immediately
            // receiving a response left over from an earlier use of the activity-scoped view
            // model.
            viewModel.streetLiveData.value = null
            viewModel.cityLiveData.value = null

            viewModel.cityLiveData.observe(viewLifecycleOwner, this@DeliveryServiceOfficesFragment::onGetCities)
            viewModel.streetLiveData.observe(viewLifecycleOwner, this@DeliveryServiceOfficesFragment::onGetStreet)

            viewModel.loadFormData(
                postService = firstArg,
                api = secondArg,
                cityRef = optionAttribute?.id ?: ""
            )

            searchView.observeText(this@DeliveryServiceOfficesFragment::onTextChanged)

            // Reloads with the typed text as cityRef, posted to the recycler view's queue; the
            // lambda's last expression, the Boolean from post, is what the listener returns.
            searchView.setOnEditorActionListener { _, _, _ ->
                recyclerView.post {
                    viewModel.loadFormData(firstArg, secondArg, searchView.text)
                }
            }
        }
    }

    /**
     * Reacts only to SencontCartItem rows that wrap a DeliveryOfficeItem: the office's data goes
     * into a bundle under KEY_BUNDLE_KEY_DELIVERY_OFFICES, is posted under KEY_RESULT_LISTENERS,
     * and then dispose is called on the activity.
     */
    private fun onOfficeClick(item: Section) {
        if (item is SencontCartItem) {
            (item.section as? DeliveryOfficeItem)?.let {
                setFragmentResult(
                    KEY_RESULT_LISTENERS,
                    bundleOf(
                        KEY_BUNDLE_KEY_DELIVERY_OFFICES to it.data
                    )
                )
                (activity as? ChatActions)?.dispose()
            }
        }
    }

    /**
     * Uses only the first entry of the response; its delivery data loses nulls and keeps only
     * offices whose street is null or empty, so three offices of which one has a street give two
     * rows. A null response or empty data clears list without refreshing the adapter, while null
     * delivery data clears both.
     */
    private fun onGetStreet(address: MultiResponse<DeliveryOptionEntity>?) {

        val street = address?.data?.firstOrNull()


        if (street == null) {
            with(binding) {
                list.clear()
            }
        } else {
            val delivery = street.deliveryData?.data?.let { data ->
                data
                    .filterNotNull()
                    .filter {
                        it.street.isNullOrEmpty()
                    }
            }

            delivery?.let { offices ->
                list.clear()
                list.addAll(offices.map { DeliveryOfficeItem(it) })

                with(binding) {
                    // Builds a new section and delegate adapter on every response, passing list
                    // itself as the section data.
                    adapter.updateSections(
                        listOf(
                            Section(
                                data = list,
                                delegateSectionAdapter = CartDeliveryOfficesAdapter(
                                    LayoutInflater.from(
                                        requireContext()
                                    )
                                )
                            )
                        )
                    )
                }
            } ?: run {
                with(binding) {
                    list.clear()
                    adapter.updateSections(emptyList())
                }
            }
        }
    }

    /**
     * Filters the latest street response again on each change, matching description
     * case-insensitively; a null description never matches, the street filter from onGetStreet is
     * not applied, and list is not updated.
     */
    private fun onTextChanged(text: String) {
        viewModel.streetLiveData.value?.data?.firstOrNull()?.deliveryData?.data?.let { data ->
            with(binding) {
                adapter.updateSections(
                    listOf(
                        Section(
                            data = data.filterNotNull().filter { item ->
                                item.description?.contains(
                                    text,
                                    true
                                ) ?: false
                            }.filterNotNull().map { office -> DeliveryOfficeItem(office) },
                            delegateSectionAdapter = CartDeliveryOfficesAdapter(LayoutInflater.from(requireContext()))
                        )
                    )
                )
            }
        }
    }

    /**
     * With nextRequest, the search text and street value are reset before streets are loaded; a
     * city without nextRequest changes nothing, and an empty response clears list and the street
     * value.
     */
    private fun onGetCities(res: MultiResponse<DeliveryOptionEntity>?) {
        val city = res?.data?.firstOrNull()
        if (city == null) {
            with(binding) {
                list.clear()
            }
            viewModel.streetLiveData.value = null
        } else {
            city.nextRequest?.let { request ->
                with(binding) {
                    list.clear()
                    searchView.text = ""
                }
                viewModel.streetLiveData.value = null
                viewModel.loadStreets(request)
            }
        }
    }

    companion object {
        /** The request key under which the chosen office goes back to the checkout. */
        const val KEY_RESULT_LISTENERS = "requestKeyDeliveryOffices"

        /**
         * Bundle key holding the chosen office's data inside that result.
         */
        const val KEY_BUNDLE_KEY_DELIVERY_OFFICES = "bundleKeyDeliveryOffices"
    }
}
