/*
 * Shows one of several fixed web pages in a WebView, chosen by the page_num argument that
 * newInstance stores. onCreate reads the number. onCreateView posts a toolbar title event for
 * pages 1 to 3. onViewCreated installs the WebView client and loads the page's address; page 4
 * loads without a title event, and any other number loads nothing. The client shows the loading
 * animation while a page loads and hides it when loading finishes or fails, and it reports
 * failures to Crashlytics and a toast.
 */
package com.prinelix.novel.app.mobile.ui

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.compose.runtime.internal.StabilityInferred
import org.greenrobot.eventbus.EventBus
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.prinelix.novel.app.mobile.events.ChangeToolbarTitlePreferencesEvent
import com.prinelix.novel.app.mobile.events.MiniPlayerCrossedEvent
import app.databinding.WebViewBinding7
import app.share.setGone
import app.share.setVisible

@StabilityInferred(parameters = 0)
class PolicyWebFragment() : BaseFragment() {

    override fun onMiniPlayerCrossed(event: MiniPlayerCrossedEvent) {}

    override fun isSelfLoading(): Boolean = false

    private var _binding: WebViewBinding7? = null
    val binding: WebViewBinding7
        get() = _binding!!

    /**
     * The default of 1 is always replaced in onCreate.
     */
    private var pageNum = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate so the value is already set while the base class's
        // onCreate runs.
        sourceName = "46"
        super.onCreate(savedInstanceState)
        // The !! throws when there are no arguments; a bundle without page_num gives 0, which
        // matches no branch below.
        pageNum = arguments?.getInt("page_num")!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = WebViewBinding7.inflate(inflater, container, false)


        // The title is sent over EventBus while the view is created, before the page starts
        // loading.
        when (pageNum) {

            1 -> {

                EventBus.getDefault()
                    .post(ChangeToolbarTitlePreferencesEvent("Privacy policy"))
            }

            2 -> {
                EventBus.getDefault()
                    .post(ChangeToolbarTitlePreferencesEvent("Copyright policy"))
            }

            3 -> {

                EventBus.getDefault()
                    .post(
                        ChangeToolbarTitlePreferencesEvent(
                            "Terms & Conditions"
                        )
                    )
            }
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val webSettings: WebSettings = binding.webView.settings
        webSettings.javaScriptEnabled = true
        webSettings.javaScriptCanOpenWindowsAutomatically = true

        binding.webView.webViewClient = object : WebViewClient() {

            // Callbacks can arrive after onDestroyView has cleared the binding, so they use
            // _binding with safe calls instead of the throwing getter.
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                _binding?.loadingAnimation?.setGone()
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                _binding?.loadingAnimation?.setVisible()
                super.onPageStarted(view, url, favicon)
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {

                _binding?.loadingAnimation?.setGone()
                // Records a non-fatal exception carrying the WebView's error description.
                FirebaseCrashlytics.getInstance()
                    .recordException(Exception("Exception in display_privacy_policy : ${error?.description}"))
                // Duration 1 is the value of Toast.LENGTH_LONG.
                Toast.makeText(requireContext(), "Please check your internet.", 1).show()
                super.onReceivedError(view, request, error)
            }
        }

        // Page numbers map to addresses here; only 1 to 3 also got a title event above.
        when (pageNum) {
            1 -> {
                binding.webView.loadUrl("https://www.storyhub.example/privacy-policy/")
            }

            2 -> {
                binding.webView.loadUrl("https://www.storyhub.example/copyright/")
            }

            3 -> {

                binding.webView.loadUrl("https://www.storyhub.example/terms-and-conditions/")
            }

            4 -> {

                binding.webView.loadUrl("https://www.storyhub.example/improve-skills/")
            }
        }
    }

    companion object {
        /**
         * tabIndex is stored as page_num and read back in onCreate.
         */
        fun newInstance(tabIndex: Int): PolicyWebFragment {
            val args = Bundle()
            args.putInt("page_num", tabIndex)
            val fragment = PolicyWebFragment()
            fragment.arguments = args

            return fragment
        }
    }
}
