/*
 * Consumes the Back key's release to go back one page in the WebView whenever it has history;
 * otherwise it returns false and lets the key pass on.
 */
package com.prinelix.novel.app.mobile.ui

import android.view.KeyEvent
import android.view.View
import app.databinding.PlayerWebBinding

internal class WebViewBackKeyListener(private val binding: PlayerWebBinding) :
    View.OnKeyListener {
    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP && binding.webView.canGoBack()) {
            binding.webView.goBack()
            return true
        }
        return false
    }
}
