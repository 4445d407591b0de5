/*
 * Shows a web page given by the "url" extra in an AdvancedWebView, and offers the page a
 * JavaScript bridge named "Android" for closing the screen, posting a deeplink action and logging
 * analytics events. The bridge is only registered when the first URL is https on the portal host.
 * onPageStarted then recomputes bridgeAllowed on every navigation, so each bridge method acts only
 * while an https page on that host is loading or shown. The activity forwards its lifecycle and
 * activity results to the web view and to IronSource. launch is the entry point that builds the
 * starting Intent.
 */
package com.prinelix.novel.app.mobile.ui

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import payment.bridge.WebInterface
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.ironsource.mediationsdk.IronSource
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.mobile.events.ContentLoadEvent
import com.prinelix.novel.app.mobile.events.DeeplinkActionEvent
import com.prinelix.novel.app.mobile.events.WebViewFinishedEvent
import com.prinelix.novel.app.mobile.utils.AdvancedWebView
import com.prinelix.novel.app.models.IncentWeb
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase
import com.prinelix.novel.app.wallet.model.TrackingResponse
import app.databinding.LottieWebViewBinding
import org.greenrobot.eventbus.EventBus
import javax.inject.Inject
import logging.Logger
import app.tooltip.Initializer2

class WebViewActivity : AppCompatActivity(), AdvancedWebView.WebViewListener, WebInterface {
    private var paused: Boolean = false
    private var pendingReload: Boolean = false
    /**
     * Bridge calls from the page run on a WebView thread, not the main thread, so this flag is
     * volatile so that changes made in onPageStarted are seen there.
     */
    @Volatile
    private var bridgeAllowed: Boolean = false
    private lateinit var mWebView: AdvancedWebView
    private lateinit var binding: LottieWebViewBinding

    @Inject
    lateinit var fireBaseEventUseCase: FirebaseEventUseCase

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {

        super.onActivityResult(requestCode, resultCode, intent)
        mWebView.handleActivityResult(requestCode, resultCode, intent)
    }

    override fun onBackPressed() {
        // The login and logout pages of the portal close the screen directly, without going back
        // through web history.
        if(mWebView.getOriginalUrl() == "https://portal.storyhub.example/login"){
            super.onBackPressed()
        }
        if(mWebView.getOriginalUrl() == "https://portal.storyhub.example/logout"){
            super.onBackPressed()
        }
        // shouldExit returning false means the web view handled the back press itself, so the
        // activity stays open.
        if (!mWebView.shouldExit()) {
            return
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Initializer2.initialize(this)
        super.onCreate(savedInstanceState)
        binding = LottieWebViewBinding.inflate(layoutInflater)
        // Injection must come before fireBaseEventUseCase is used a few steps below.
        RadioLyApplication.instance.appComponent.inject(this)
        EventBus.getDefault().post(ContentLoadEvent())
        setContentView(binding.root)
        fireBaseEventUseCase.trackValueEvent("external_urls_screen")
        // The web view reports page events to this activity as its listener; mixed content is
        // turned off and JavaScript is turned on for the bridge.
        mWebView = binding.webView.apply {
            setup(this@WebViewActivity, this@WebViewActivity)
            setMixedContentAllowed(false)
            settings.javaScriptEnabled = true
        }
        try {
            // A missing or empty url extra shows "Invalid Url" and closes the screen before any
            // page loads.
            val url = if (intent.hasExtra("url") && !intent.getStringExtra("url")
                    .isNullOrEmpty()
            ) {
                intent.getStringExtra("url").toString()
            } else {
                CommonLib.showToast("Invalid Url")
                finish()
                return
            }
            // Any url is loaded; the page bridge is only offered to portal pages
            val uri = Uri.parse(url)
            // A matching scheme and host are both needed, so an http portal URL or any other host
            // loads with no bridge.
            if (uri.scheme == "https" && uri.host == "portal.storyhub.example") {
                mWebView.addJavascriptInterface(this@WebViewActivity, "Android")
            }
            mWebView.loadUrl(url)
        } catch (e: Exception) {

            CommonLib.showToast("Invalid Url")
            finish()
            return
        }
    }

    companion object {

        @JvmStatic
        fun launch(context: Context, url: String?, title: String?) {
            url?.let {
                context.startActivity(Intent(context, WebViewActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    putExtra("url", url)
                    putExtra("arg_title", title)
                })
            } ?: run {
                Toast.makeText(context, "Unable to open url!", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onDownloadStart(
        url: String?,
        userAgent: String?,
        contentDisposition: String?,
        contentLength: Long,
        mimeType: String?,
        fileName: String?
    ) {

    }

    override fun onPageStarted(url: String?, favicon: Bitmap?) {
        val uri = url?.let { Uri.parse(it) }
        // Recomputed for every page start, so a later navigation off the portal host turns the
        // bridge methods into no-ops, and a return to the host turns them back on.
        bridgeAllowed = uri?.scheme == "https" && uri.host == "portal.storyhub.example"
    }

    override fun onPageFinished(url: String?) {
    }

    override fun onPageError(errorCode: Int, description: String?, failingUrl: String?) {
    }

    override fun onExternalPageRequest(url: String?) {
    }

    private fun hideProgressBar() {
        binding.animationView.visibility = View.GONE
    }

    override fun onDestroy() {
        // The web view is destroyed before the activity's own teardown.
        mWebView.onDestroy()
        super.onDestroy()
        hideProgressBar()
    }

    override fun onPause() {
        // When paused is already true, the web view's pause is skipped, and the next onResume
        // reloads the page in place of resuming it.
        if (!paused) mWebView.onPause()
        super.onPause()
        IronSource.onPause(this@WebViewActivity)
    }

    override fun onResume() {
        super.onResume()
        if (paused) {
            paused = false
            mWebView.reload()
        } else mWebView.onResume()
        // A pending reload runs once on resume and is then cleared.
        if (pendingReload) {
            mWebView.reload()
            pendingReload = false
        }
        IronSource.onResume(this@WebViewActivity)
    }

    @JavascriptInterface
    override fun propsData(props: String?) {
        // Every bridge method checks bridgeAllowed first, so a page from another host gets no
        // effect from calling it.
        if (!bridgeAllowed) return
        Logger.tag("WebViewActivity").log("invitePropsData: $props")

        // Props that Gson cannot parse are dropped with no further action.
        val incentWeb = runCatching {
            Gson().fromJson(props, IncentWeb::class.java)
        }.getOrNull() ?: return
        // An empty or missing cta closes the screen; otherwise the cta is posted as a
        // DeeplinkActionEvent and the screen stays open.
        if(incentWeb.props?.cta.isNullOrEmpty()){
            finish()
        }else{
            EventBus.getDefault().post(
                incentWeb.props?.cta?.let { DeeplinkActionEvent(it) }
            )
        }

    }

    @JavascriptInterface
    override fun back_button_pressed() {
        closePage()
    }

    @JavascriptInterface
    override fun closePage() {
        if (!bridgeAllowed) return
        // WebViewFinishedEvent is posted before finish so that listeners learn the page was
        // closed.
        EventBus.getDefault().post(WebViewFinishedEvent())
        finish()
    }

    @JavascriptInterface
    override fun trackEvents(trackingJson: String?) {
        if (!bridgeAllowed) return
        // A parse failure is recorded to Crashlytics and nothing is logged to analytics; a null
        // string is ignored.
        trackingJson?.let {
            val trackingResponse = runCatching {
                Gson().fromJson(it, TrackingResponse::class.java)
            }.onFailure {
                FirebaseCrashlytics.getInstance().recordException(it)
            }.getOrNull()

            // Each entry of the tracking map is logged as one event: the key is the event name and
            // the value is its parameter data.
            trackingResponse?.tracking?.forEach { (eventType, eventData) ->
                fireBaseEventUseCase.logEventWithMap(eventType, eventData)
            }
        }
    }
}
