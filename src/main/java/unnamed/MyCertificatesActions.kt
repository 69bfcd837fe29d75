package unnamed

import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import com.google.android.material.snackbar.Snackbar

// The other names the certificates screen gives this class's cases.
typealias ClickActions = MyCertificatesActions
typealias ValueHandlers = MyCertificatesActions
typealias StateHandlers = MyCertificatesActions
typealias EventHandlers = MyCertificatesActions

private const val SCANNER = "ua.callelix.intertop.ui.catalog.search.barcodescanner.BarcodeScannerActivity"

/**
 * The actions and observers of [MyCertificatesFragment]; [kind] picks the case. As a function:
 * 0 loads the certificates, 1 opens the code scanner (its answer comes to
 * MyCertificatesResultHandler), 28 leaves the screen. As an observer: 23 shows the certificates,
 * 25 the loading state, 28 an error message.
 */
class MyCertificatesActions(private val target: MyCertificatesFragment, private val kind: Int) : () -> Unit, Observer<Any?> {

    override fun invoke() {
        when (kind) {
            0 -> target.viewModel.launch(GetCertificatesCoroutine(target.viewModel))
            // The scanner is named by its class name, so this screen does not depend on the camera code.
            1 -> target.pickerLauncher.launch(Intent().setClassName(target.requireContext(), SCANNER))
            else -> target.parentFragmentManager.popBackStack()
        }
    }

    override fun onChanged(value: Any?) {
        when (kind) {
            23 -> {
                @Suppress("UNCHECKED_CAST")
                target.adapter.submitList(value as List<Certificate>?)
            }
            25 -> {
                val loading = value == true
                // The first load shows the progress bar, later ones the pull-to-refresh spinner.
                target.binding.progress.root.visibility =
                    if (loading && target.adapter.itemCount == 0) View.VISIBLE else View.GONE
                if (!loading) target.binding.swipeRefresh.isRefreshing = false
            }
            else -> (value as String?)?.let { Snackbar.make(target.binding.root, it, Snackbar.LENGTH_SHORT).show() }
        }
    }
}
