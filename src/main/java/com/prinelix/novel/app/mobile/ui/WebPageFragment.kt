/*
 * Hosts an AdvancedWebView that loads the url passed in the fragment arguments, with JavaScript on
 * and mixed content off. The fragment forwards its pause, resume, destroy and activity-result
 * calls to that view. It also exposes itself to the page as the "Android" object, whose methods
 * either mark AppConfigHolder ready or hide the FolioActivity reading overlay. WebView listener
 * callbacks are left empty. JavaScript bridge calls arrive on a WebView thread, so UI work is
 * posted through uiHandler, which onViewCreated must create before the page can call in.
 */
package com.prinelix.novel.app.mobile.ui

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import app.databinding.WebViewBinding
import app.share.setGone
import com.prinelix.novel.FeedActivity
import com.prinelix.novel.app.AppConfigHolder
import com.prinelix.novel.app.folioreader.ui.activity.FolioActivity
import com.prinelix.novel.app.mobile.events.ContentLoadEvent
import com.prinelix.novel.app.mobile.events.MiniPlayerCrossedEvent
import com.prinelix.novel.app.mobile.utils.AdvancedWebView
import com.prinelix.novel.app.shared.CommonLib
import org.greenrobot.eventbus.EventBus

class WebPageFragment : BaseFragment(), AdvancedWebView.WebViewListener {

    /**
     * Set only when the host is a FeedActivity, and cleared in onDetach.
     */
    private var feedActivity: FeedActivity? = null

    companion object {
        /**
         * Stored with putSerializable and read back with getString, which works because the value
         * is a String.
         */
        fun newInstance(url: String): WebPageFragment {
            val frag = WebPageFragment()
            val args = Bundle()
            args.putSerializable("url", url)
            frag.arguments = args
            return frag
        }
    }

    private var bindingOrNull: WebViewBinding? = null
    val binding: WebViewBinding
        get() = bindingOrNull!!

    /**
     * Kept after onDestroyView clears the binding, so onDestroy can still tear down the view.
     */
    var webView: AdvancedWebView? = null
        private set
    /**
     * Created in onViewCreated; a bridge call before that would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var uiHandler: Handler

    override fun isSelfLoading() = false

    /**
     * Hides the overlay, then pops the back stack right away so the overlay and the stack change
     * together.
     */
    private fun hideNovelOverlay(activity: FolioActivity) {
        val novelWrapper = activity.novelOverlay
        setGone(novelWrapper)
        activity.supportFragmentManager.popBackStackImmediate()
    }

    /**
     * Forwards results to the web view after the fragment's own handling.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        webView?.handleActivityResult(requestCode, resultCode, intent)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FeedActivity) {
            feedActivity = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        sourceName = "60"
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        bindingOrNull = WebViewBinding.inflate(inflater, container, false)
        EventBus.getDefault().post(ContentLoadEvent())
        return binding.root
    }

    override fun onDestroy() {
        webView?.onDestroy()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        bindingOrNull = null
    }

    override fun onDetach() {
        super.onDetach()
        feedActivity = null
    }

    /**
     * Pauses the web view before the fragment's own pause, and resumes it after the fragment
     * resumes.
     */
    override fun onPause() {
        webView?.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        webView?.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The fragment is both the host and the listener, so page events reach the empty callbacks
        // below.
        webView = binding.webView
        webView?.setup(this, this)
        webView?.setMixedContentAllowed(false)
        webView?.settings?.javaScriptEnabled = true
        // Only methods marked @JavascriptInterface are callable from the page, as window.Android.
        webView?.addJavascriptInterface(this, "Android")

        val url: String? = arguments?.getString("url")

        // A null or empty url leaves the web view blank.
        if (!url.isNullOrEmpty()) {
            webView?.loadUrl(url.toString())
        }

        // Handler() with no looper binds to the calling thread's looper, which is the main thread
        // inside onViewCreated.
        uiHandler = Handler()
        // Adds top padding equal to the status bar height so the page starts below it.
        binding.root.setPadding(0, CommonLib.getStatusBarHeight(requireActivity()), 0, 0)
    }

    override fun onPageFinished(url: String?) {
    }

    override fun onPageStarted(url: String, favicon: Bitmap?) {
    }

    override fun onPageError(errorCode: Int, description: String, failingUrl: String) {
    }

    override fun onExternalPageRequest(url: String) {
    }

    override fun onDownloadStart(
        url: String,
        userAgent: String,
        contentDisposition: String,
        contentLength: Long,
        mimeType: String,
        fileName: String
    ) {
    }

	/**
	 * Callable from page JavaScript; it only sets the ready flag and leaves the page and
	 * navigation unchanged.
	 */
	@JavascriptInterface
	fun closePage() {
		AppConfigHolder.setReady(true)
	}

    /**
     * Has the same effect as closePage; the page can call either name.
     */
    @JavascriptInterface
    fun closeContinueWriting() {
        AppConfigHolder.setReady(true)
    }

	override fun onMiniPlayerCrossed(event: MiniPlayerCrossedEvent) = Unit

	/**
	 * Returns without action when the fragment is detached or the host is not a FolioActivity.
	 * Otherwise the overlay change is posted to the main thread, because this method runs on a
	 * WebView thread.
	 */
	@JavascriptInterface
	fun handleBingerBackFlow() {
		val activity = getActivity() as? FolioActivity ?: return
		uiHandler.post {
			hideNovelOverlay(activity)
		}
	}
}
