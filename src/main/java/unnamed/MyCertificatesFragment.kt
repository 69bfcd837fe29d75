/*
 * A screen that shows certificates in a swipe-refreshable list. The view is bound through
 * MyCertificatesBinder, and onViewCreated wires the adapter, the header icons and refresh. It then
 * starts loading through the view model and observes the certificates, loading state and error
 * events. Those observers use the view lifecycle, so they detach when the view is destroyed.
 */
package unnamed

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import org.koin.androidx.viewmodel.ext.android.getViewModel
import ua.callelix.intertop.R
import ua.callelix.intertop.ui.views.IntertopHeaderView

class MyCertificatesFragment : BaseFragment2(R.layout.fragment_my_certificates) {

    private val tag = "MyCertificatesFragment"

    /**
     * With LazyThreadSafetyMode.NONE the first access must come from one thread, normally the main
     * thread. The creation extras are read at that first access.
     */
    val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        val viewModelStore = this.viewModelStore
        val fragment: Fragment = this
        val extras = fragment.defaultViewModelCreationExtras
        fragment.getViewModel<MyCertificatesViewModel>(extrasProducer = { extras })
    }

    val binding by viewBinding<FragmentMyCertificatesBinding>(MyCertificatesBinder)

    private val certificatesLoader by lazy(MyCertificatesActions(this, 0))

    /**
     * Assigned in onViewCreated, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: CertificateListAdapter

    /**
     * Registering in a property initializer happens during construction, before the fragment is
     * started, which is the point by which result launchers must be registered.
     */
    val pickerLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        MyCertificatesResultHandler(this)
    )

    /**
     * Checks the required children in a fixed order, and the first missing one ends the chain. For
     * example, if appBar exists but headerView is missing, id holds headerView and the failure
     * names that resource. The app bar, collapsing toolbar and content layout are only checked for
     * presence and are not stored in the binding.
     */
    object MyCertificatesBinder : (View) -> FragmentMyCertificatesBinding {
        override fun invoke(view: View): FragmentMyCertificatesBinding {
            // Tracks the id to report if a required child view is missing.
            var id = R.id.appBar
            if (ViewFinder.findChildViewById<AppBarLayout>(R.id.appBar, view) != null) {
                id = R.id.headerView
                val header = ViewFinder.findChildViewById<IntertopHeaderView>(R.id.headerView, view)
                if (header != null) {
                    id = R.id.collapsingToolbar
                    if (ViewFinder.findChildViewById<CollapsingToolbarLayout>(R.id.collapsingToolbar, view) != null) {
                        id = R.id.headerTitle
                        val title = ViewFinder.findChildViewById<AppCompatTextView>(R.id.headerTitle, view)
                        if (title != null) {
                            id = R.id.certificatesContent
                            if (ViewFinder.findChildViewById<ConstraintLayout>(R.id.certificatesContent, view) != null) {
                                id = R.id.progressView
                                val progressView = ViewFinder.findChildViewById<View>(R.id.progressView, view)
                                if (progressView != null) {
                                    // The progress view must be a ProgressBar, or this cast throws
                                    // ClassCastException.
                                    val progress = ProgressBarBinding(progressView as ProgressBar)
                                    id = R.id.list
                                    val list = ViewFinder.findChildViewById<RecyclerView>(R.id.list, view)
                                    if (list != null) {
                                        id = R.id.refresh
                                        val refresh = ViewFinder.findChildViewById<SwipeRefreshLayout>(R.id.refresh, view)
                                        if (refresh != null) {
                                            // The root must be a CoordinatorLayout, or this cast
                                            // throws.
                                            view as CoordinatorLayout
                                            return FragmentMyCertificatesBinding(progress, title, list, refresh, header)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached whenever any lookup returns null. This call must never return normally,
            // because invoke has no other value to return here.
            ErrorLogger.fail("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
        }
    }

    override val screenName = tag

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupFragment(this, this)
        view.applyPaddingInsets()

        // A new adapter is created each time the view is created, so it never outlives its
        // RecyclerView.
        adapter = CertificateListAdapter(AdapterCallbacks(10))

        binding.certificatesList.adapter = adapter

        binding.header.setLeftIconClickListener(ClickActions(this, 28))

        // True only when the enabled features contain exactly "code_scanner". When it is false,
        // the right header icon is hidden.
        val isScanned = viewModel.appConfig.enableFeatures.contains("code_scanner")

        binding.header.setRightIconVisible(isScanned)
        binding.header.setRightIconClickListener(MyCertificatesActions(this, 1))

        binding.swipeRefresh.setOnRefreshListener(MyCertificatesResultHandler(this))

        // Loading starts on every view creation, including when the view is recreated after
        // returning from the back stack.
        viewModel.launch(GetCertificatesCoroutine(viewModel))

        // Because the observers are tied to viewLifecycleOwner, a recreated view does not pile up
        // duplicate observers.
        viewModel.certificates.observe(viewLifecycleOwner, ValueHandlers(this, 23))
        viewModel.loading.observe(viewLifecycleOwner, StateHandlers(this, 25))
        viewModel.errorMessage.observe(viewLifecycleOwner, EventHandlers(this, 28))
    }
}

// The name the main activity opens this screen by.
typealias CertificatesFragment = MyCertificatesFragment
