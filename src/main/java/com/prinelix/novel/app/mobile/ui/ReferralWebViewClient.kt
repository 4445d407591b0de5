package com.prinelix.novel.app.mobile.ui

import android.view.ViewGroup
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebView
import android.webkit.WebViewClient
import com.prinelix.novel.app.mobile.events.ContentLoadEvent
import org.greenrobot.eventbus.EventBus

/**
 * Posts ContentLoadEvent each time a page finishes loading.
 */
internal class ReferralWebViewClient : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        EventBus.getDefault().post(ContentLoadEvent())
    }

    /**
     * The app keeps running, but this WebView can no longer render.
     */
    override fun onRenderProcessGone(
        view: WebView?,
        detail: RenderProcessGoneDetail?
    ): Boolean {
        // Process not alive anymore.
        view?.let {
            (it.parent as? ViewGroup)?.removeView(it)
            it.destroy()
        }
        // return true if the app did handle the crash or false in order to let it
        // crash.
        return true
    }
}
