package unnamed

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ua.callelix.intertop.data.network.ResultWrapper

/**
 * Coming back from the code scanner adds the scanned certificate (without a code the certificates
 * reload). A pull on the list only stops the spinner: the list is loaded when the screen opens
 * and after a scan.
 */
class MyCertificatesResultHandler(private val target: MyCertificatesFragment) :
    ActivityResultCallback<ActivityResult>, SwipeRefreshLayout.OnRefreshListener {

    override fun onActivityResult(result: ActivityResult) {
        val code = result.data?.getStringExtra("barcode_scanner_result")
        if (code == null) {
            target.viewModel.launch(GetCertificatesCoroutine(target.viewModel))
            return
        }
        // The scanned code is added; the answer is the list with it, a refusal shows its message.
        target.viewModel.launch {
            when (val added = target.viewModel.repository.fetchCertificate(code)) {
                is ResultWrapper.Success<*> -> target.viewModel.certificates.postValue((added.data as CertificateList).data().orEmpty())
                is ResultWrapper.GenericError -> if (added.apiCode != null) target.viewModel.errorMessage.postValue(added.message)
                else -> Unit
            }
        }
    }

    override fun onRefresh() {
        target.binding.swipeRefresh.isRefreshing = false
    }
}
