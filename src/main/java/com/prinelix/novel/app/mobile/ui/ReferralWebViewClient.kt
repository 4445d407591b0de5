package com.prinelix.novel.app.mobile.ui

import android.webkit.RenderProcessGoneDetail
import android.webkit.WebView
import android.webkit.WebViewClient
import com.prinelix.novel.app.mobile.events.ContentLoadEvent
import sz.c_2

/**
 * Posts ContentLoadEvent each time a page finishes loading.
 */
internal class ReferralWebViewClient : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        c_2.d().m(ContentLoadEvent())
    }

    /**
     * The app keeps running, but this WebView can no longer render.
     */
    override fun onRenderProcessGone(
        view: WebView?,
        detail: RenderProcessGoneDetail?
    ): Boolean {
        // Process not alive anymore.
        // return true if the app did handle the crash or false in order to let it
        // crash.
        return true
    }
}
