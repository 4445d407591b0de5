package app.inapp

import android.app.Activity
import android.graphics.Color
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.view.ViewCompat
import assets.AssetDownloader
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.model.ViewDimension
import com.moengage.inapp.internal.model.HtmlCampaignPayload
import com.moengage.inapp.internal.model.ViewCreationMeta
import com.moengage.inapp.internal.model.actions.DismissAction
import com.moengage.inapp.model.enums.ActionType
import config.ConfigCache
import inapp.view.BaseViewModel
import inapp.view.CampaignStoreProvider
import logging.Logger3
import app.dialogs.ToastHelper
import webview.HtmlWebView
import webview.JsInterface
import webview.WebClient

/**
 * Builds an HTML in-app: a container placed below the status bar that holds a web view
 * loading the campaign's HTML payload. The back key dismisses the in-app.
 */
internal class HtmlViewEngine(
    activity: Activity,
    private val sdkInstance: SdkInstance,
    private val payload: HtmlCampaignPayload,
    viewCreationMeta: ViewCreationMeta
) : InAppEngine(activity, payload, viewCreationMeta) {

    private val tag = "InApp_6.4.1_HtmlViewEngine"
    private val statusBarHeight: Int = viewCreationMeta.statusBarHeight
    private var inAppView: View? = null
    private val deviceDimensions: ViewDimension = viewCreationMeta.deviceDimensions

    fun createView(): View? {
        sdkInstance.logger.log {
            "$tag createInApp() : Will try to create in-app view for campaign-id: ${payload.campaignId}"
        }
        sdkInstance.logger.log {
            "$tag createInApp() : Device Dimensions: $deviceDimensions, status bar height: $statusBarHeight"
        }
        // Checked before any download, so a device without a usable web view fetches no assets.
        if (!ToastHelper.isWebViewAvailable(activity.applicationContext)) {
            sdkInstance.logger.log {
                "$tag createInApp() : Web-view cannot be used, either does not exist or is disabled."
            }
            return null
        }

        // On a failed download inAppView stays null, so createView returns null and a later
        // dismissInApp does nothing.
        val isDownloadSuccessful = downloadAssets2()
        if (isDownloadSuccessful) {
            inAppView = createContainerLayout()
        }
        return inAppView
    }

    /**
     * This function must be called on main thread.
     * Because, there are lots of UI operations involved.
     */
    private fun createContainerLayout(): View {
        /**
         * The container spans the device width and is placed below the status bar.
         */
        val containerLayoutParams =
            RelativeLayout.LayoutParams(deviceDimensions.width, RelativeLayout.LayoutParams.MATCH_PARENT)
        // The top margin equal to statusBarHeight keeps the in-app below the status bar; height
        // fills the parent.
        containerLayoutParams.setMargins(0, statusBarHeight, 0, 0)

        val containerView = RelativeLayout(activity).apply {
            id = 20001
            layoutParams = containerLayoutParams
        }

        val path =
            AssetDownloader(activity, sdkInstance).getAssetsPath(payload.campaignId)
        // When called off the UI thread the web view is attached later, so the container may be
        // returned still empty.
        setUpWebViewOnMainThread(containerView, path)

        // The key listener is attached to the container, not the web view, so back-key handling
        // works before the web view exists.
        attachKeyListeners(containerView)
        return containerView
    }

    /**
     * Sets up the web view on the UI thread.
     *
     * @param containerView Container view will be used as the parent for this web view being created.
     */
    private fun setUpWebViewOnMainThread(containerView: ViewGroup, filesPath: String) {
        activity.runOnUiThread { setUpWebView2(filesPath, containerView) }
    }

    /**
     * Downloads the assets required by the campaign.
     *
     * @return boolean indicating if required assets were downloaded or not [true if there are no assets to be downloaded]
     */
    private fun downloadAssets2(): Boolean {
        // A null htmlAssets means there is nothing to fetch, which counts as success.
        val assets = payload.htmlAssets ?: return true
        val requiredAssets = assets.assets
        val totalFile =
            AssetDownloader(activity, sdkInstance).downloadAssets(payload.campaignId, requiredAssets)
        // Any count mismatch fails the whole in-app, e.g. 3 required and 2 downloaded gives false
        // and records IMP_FILE_DWNLD_FLR.
        if (totalFile != requiredAssets.size) {
            trackCampaignEvent(campaignPayload, "IMP_FILE_DWNLD_FLR", sdkInstance)
            sdkInstance.logger.log(1) {
                "$tag downloadAssets() : Assets download failed, cannot show inapp."
            }
            return false
        }
        return true
    }

    /**
     * Since, we are using [WebView.loadDataWithBaseURL] here to operate on local files,
     * we are creating a base url which will act as source for our local files.
     */
    private fun buildBaseUrl(htmlPath: String): String = "file://$htmlPath/"

    /**
     * This function is responsible for setting up webview
     * It sets up the web view client and sets it as full screen.
     * Also, adds the required js interface, which will be used by in-app to communicate with the sdkInstane.
     *
     * @param containerView Container view will be used as the parent for this web view being created.
     */
    private fun setUpWebView2(baseFilePath: String, containerView: ViewGroup) {
        try {
            sdkInstance.logger.log {
                "$tag setUpWebView() : will create web view."
            }
            val htmlWebView = HtmlWebView(activity)
            htmlWebView.id = ViewCompat.generateViewId()

            // Set settings of web-view
            val webSettings = htmlWebView.settings
            // JavaScript follows the SDK config, so the JS interface below is only reachable when
            // the config enables it.
            webSettings.javaScriptEnabled = ConfigCache.instance.getSdkConfig().isJavaScriptEnabled()
            webSettings.useWideViewPort = true
            webSettings.loadWithOverviewMode = true
            // hides the on-screen zoom controls
            webSettings.displayZoomControls = false
            webSettings.domStorageEnabled = true
            webSettings.allowFileAccess = true

            // Set layout of web-view
            val webViewLayoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
            )

            // set web-view client
            htmlWebView.webViewClient = WebClient(payload)

            // set js interface so that js code can interact with this interface.
            htmlWebView.addJavascriptInterface(
                JsInterface(activity, payload, containerView, sdkInstance), "moengageInternal"
            )

            htmlWebView.loadDataWithBaseURL(
                buildBaseUrl(baseFilePath),
                payload.htmlPayload,
                "text/html",
                "utf-8",
                null
            )

            // set layout of web-view
            htmlWebView.layoutParams = webViewLayoutParams
            // Transparent, so the activity behind shows wherever the HTML draws nothing.
            htmlWebView.setBackgroundColor(Color.TRANSPARENT)

            // add web-view to container layout
            containerView.addView(htmlWebView)
        } catch (e: Throwable) {
            Logger3.print(1, e) {
                "$tag createWebView() : "
            }
            // The failure is only recorded in the cache; the container is still returned, without
            // a web view.
            CampaignStoreProvider.instance.getCache(sdkInstance).setWebViewFailed(true)
        }
    }

    /**
     * Handle back key press
     *
     * @param view root view
     * @param keyCode key code used to identify which key is clicked
     * @param keyEvent key event which has clicked event
     * @return true to not propagate key to component below the key listener
     */
    private fun handleBackPress(view: View, keyCode: Int, keyEvent: KeyEvent): Boolean {
        try {
            sdkInstance.logger.log {
                "$tag inAppView() : onKey() : $keyCode ${keyEvent.action}"
            }

            // Only the ACTION_DOWN of back dismisses; returning true stops it reaching the
            // activity.
            if (keyEvent.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                sdkInstance.logger.log {
                    "$tag handleBackPress() : on back button pressed"
                }
                dismissInApp()
                return true
            }
        } catch (e: Exception) {
            sdkInstance.logger.log(1, e) {
                "$tag onKey() : "
            }
        }
        // Other keys, the back ACTION_UP and any exception return false, so the key propagates.
        return false
    }

    /**
     * Dismisses the in-app [inAppView], if one was created.
     */
    private fun dismissInApp() {
        // Does nothing when no view was created.
        val view = this.inAppView ?: return
        BaseViewModel(
            activity, sdkInstance
        ).handleAction(view, DismissAction(ActionType.DISMISS), payload)
    }

    /**
     * Makes the root view focusable and attaches focus and key listeners,
     * so that the back key dismisses the in-app.
     *
     * @param[view] root view
     */
    private fun attachKeyListeners(view: View) {
        // The container must be focusable and hold focus, since key events reach only the focused
        // view.
        view.isClickable = true
        view.isFocusable = true
        view.isFocusableInTouchMode = true
        view.requestFocus()
        view.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            logFocusChange(v, hasFocus)
        }
        view.setOnKeyListener { v, keyCode, event -> handleBackPress(v, keyCode, event) }
    }

    /**
     * This function logs the focus change events
     *
     * @param view, current view
     * @param hasFocus, boolean value to define focus state
     *
     */
    private fun logFocusChange(view: View, hasFocus: Boolean) {
        sdkInstance.logger.log {
            "$tag onFocusChanged() : ${view.id} : $hasFocus ${view.findFocus()?.id}"
        }
    }

}
