/*
 * Shows a titled web page in a WebView and turns certain link taps into app navigation.
 * newInstance stores the url, title and optional path in the arguments. onViewCreated reads them
 * lazily, adds the provider's token to the address when the address lacks one, configures the
 * WebView and loads the page. The inner client toggles the progress bar and intercepts matching
 * links, handing them to the view model after leaving the screen. Once such an interception clears
 * the active flag, isValid stops asking the view model to refresh.
 */
package unnamed

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import org.koin.androidx.viewmodel.ext.android.viewModel
import ua.callelix.intertop.R

class WebViewFragment : BaseFragment(R.layout.fragment_web_view), Verifiable {

    companion object {
        /**
         * A null path is stored as is and is later read back as an empty string.
         */
        fun newInstance(url: String, titleText: String, path: String?) = WebViewFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_URL, url)
                putString(ARG_TITLE_TEXT, titleText)
                putString(ARG_PATH, path)
            }
        }

        private const val ARG_URL = "url"
        private const val ARG_TITLE_TEXT = "title_text"
        private const val ARG_PATH = "path"
    }

    override val screenName: String = "WebViewFragment"

    private val binding: FragmentWebViewBinding by viewBinding(FragmentWebViewBinding::bind)
    private val viewModel: WebViewViewModel by viewModel()

    /**
     * These values are read lazily from the arguments, so they must not be touched before the
     * arguments are set; a missing value becomes an empty string.
     */
    private val url: String by lazy { arguments?.getString(ARG_URL).orEmpty() }
    private val titleText: String by lazy { arguments?.getString(ARG_TITLE_TEXT).orEmpty() }
    private val path: String by lazy { arguments?.getString(ARG_PATH).orEmpty() }

    /**
     * Starts as true and turns false only when a link is intercepted for navigation.
     */
    private var active = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        enableActivityRotation(this)

        binding.root.applyInsets()

        binding.titleView.text = titleText

        // Finishes the whole hosting activity, not just this fragment.
        binding.closeButton.setOnClickListener { activity?.finish() }

        // With no address, the fragment pops itself before any WebView setup, so the title and
        // close button are set but nothing is loaded.
        if (url.isEmpty()) {
            parentFragmentManager.popBackStack()
            return
        }

        val uri = Uri.parse(url)
        val queryTokenNameParams = uri.getQueryParameter("token")
        val urlWithToken = if (queryTokenNameParams.isNullOrEmpty()) {
            val encoded = viewModel.tokenProvider.token.orEmpty()
            val separator = if (uri.queryParameterNames.isEmpty()) "?" else "&"
            "${url}${separator}token=${encoded}"
        } else url

        binding.webView.apply {
            val webSettings = settings
            val defaultUserAgent = webSettings.userAgentString
            // Removes the "; wv" marker from the default user agent string.
            val newUserAgent = defaultUserAgent.replace("; wv", "")
            webSettings.userAgentString = newUserAgent
            webSettings.javaScriptEnabled = true
            // Pages are always fetched from the network, never from the HTTP cache.
            webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
            webSettings.domStorageEnabled = true
            // The client receives the path from the arguments, which the intercept check compares
            // against.
            webViewClient = UrlInterceptClient(path)
            loadUrl(urlWithToken)
        }
    }

    override fun isValid(): Boolean {
        // A refresh is requested only until a link has been intercepted; the result is false
        // either way.
        if (active) {
            viewModel.refresh()
        }
        return false
    }

    inner class UrlInterceptClient(private val path: String) : WebViewClient() {

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            binding.progress.progressBar.visibility = View.GONE
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            binding.progress.progressBar.visibility = View.VISIBLE
        }

        @Suppress("DEPRECATION")
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            val uri = request?.url
            // Returning false lets the WebView load the address itself when the request has no
            // address or the fragment is detached.
            if (uri == null || activity == null || this@WebViewFragment.isAdded.not()) {
                return false
            }
            val scheme = uri.scheme
            val uriPath = uri.path ?: ""
            val intercept = scheme == "shopapp" && uriPath == path
            val interceptSubscribe = uriPath == "/subscribe/topintertop" && uri.getQueryParameter("id").orEmpty().isNotEmpty()
            val interceptBuy = uriPath == "/buy/certificates" && uri.getQueryParameter("id").orEmpty().isNotEmpty()
            if (intercept || interceptSubscribe || interceptBuy) {
                // Cleared before going back, so isValid stops triggering a refresh.
                active = false
                requireActivity().onBackPressed()
                // The view model receives the full address after the back press has been
                // dispatched.
                viewModel.navigate(uri)
                return true
            }

            // PDF links, recognised by the path's ending in any letter case, open in an external
            // viewer that is kept out of the activity history.
            if (uriPath.endsWith(".pdf", ignoreCase = true)) {
                val pdfIntent = Intent(Intent.ACTION_VIEW)
                    .setDataAndType(uri, "application/pdf")
                pdfIntent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY
                startActivity(pdfIntent)
                return true
            }

            // Mail links open a chooser of sending apps, titled by a string resource.
            if (scheme == "mailto") {
                val mailto = Intent(Intent.ACTION_SENDTO)
                    .setData(uri)
                val chooser = Intent.createChooser(mailto, requireContext().getString(R.string.chooser_email_title))
                startActivity(chooser)
                return true
            }

            // Every other link goes to TrustedLinkOpener, and its result decides whether the
            // WebView skips loading it.
            return TrustedLinks.TrustedLinkOpener.open(requireContext(), uri)
        }
    }
}

/** A text page (title and address), as NavigationActivity names it. */
typealias TextPageFragment = WebViewFragment
