/*
 * Shows a list of bank segments passed in the fragment arguments and closes when the view model
 * asks. onViewCreated reads the list from the arguments and builds the adapter with a result
 * callback. It then fills the RecyclerView, wires the back button and observes closeEvent to
 * navigate back through the hosting activity.
 */
package unnamed

import android.os.Build
import android.os.Bundle
import android.view.View
import org.koin.androidx.viewmodel.ext.android.viewModel
import ua.callelix.intertop.R

class BuyCreditFragment : BaseFragment(R.layout.fragment_buy_credit) {

	companion object {
		private const val BANK_SEGMENTS = "bank_segments"
	}

	override val screenName = "BuyCreditFragment"

	private val binding: FragmentBuyCreditBinding by viewBinding(BuyCreditBindingFactory)
	val viewModel: BuyCreditViewModel by viewModel()
	val analytics by lazy(LazyFragmentValue(this, 5))

	lateinit var adapter: ProductListAdapter4
	/**
	 * Null until onViewCreated reads the arguments, and stays null when no list was passed.
	 */
	var bankSegments: ArrayList<DetailEntity>? = null

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		bankSegments = arguments?.let {
			// The typed overload exists only from API 33; older versions fall back to the untyped
			// call.
			if (Build.VERSION.SDK_INT >= 33) it.getParcelableArrayList(BANK_SEGMENTS, DetailEntity::class.java)
			else it.getParcelableArrayList(BANK_SEGMENTS)
		}

		adapter = ProductListAdapter4(
			BuyCreditResult(this, 7)
		)
		binding.rvList.adapter = adapter
		// A missing argument shows as an empty list rather than null.
		adapter.items = bankSegments.orEmpty()
		// The whole item list was replaced, so the entire adapter is refreshed.
		adapter.notifyDataSetChanged()
		binding.btnBack.setOnClickListener(BuyCreditClick(this, 9))
		// Once an offer is chosen (and handed back as the fragment result) the screen closes.
		viewModel.closeEvent.observe(viewLifecycleOwner) { (requireActivity() as ActivityHost).navigateBack() }
	}
}

/** The bank offers (credit) screen, as NavigationActivity names it. */
typealias BankOffersFragment = BuyCreditFragment
