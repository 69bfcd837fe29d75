package unnamed

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * Coming back from the code scanner reloads the certificates (a scanned certificate is on the
 * list then). A pull on the list only stops the spinner: the list is loaded when the screen opens
 * and after a scan.
 */
class MyCertificatesResultHandler(private val target: MyCertificatesFragment) :
    ActivityResultCallback<ActivityResult>, SwipeRefreshLayout.OnRefreshListener {

    override fun onActivityResult(result: ActivityResult) {
        target.viewModel.launch(GetCertificatesCoroutine(target.viewModel))
    }

    override fun onRefresh() {
        target.binding.swipeRefresh.isRefreshing = false
    }
}
