/*
 * Shows a web page inside a list row. bindWebView adjusts the WebView's height and margins from
 * WebViewData, then loadWebContent enables JavaScript, installs LoadUrlWebViewClient and loads
 * data.url. The client keeps link taps inside the same WebView.
 */
package feed.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.databinding.ViewDataBinding
import com.prinelix.novel.app.common.base.ItemViewBinder
import com.prinelix.novel.app.common.base.ViewTypeItem
import com.prinelix.novel.app.common.model.WebViewData
import app.databinding.WebViewBinding3
import app.share.dpToPixelsInt

class WebViewDelegate : ItemViewBinder<ViewTypeItem, ViewDataBinding>() {
    override val viewType: Int = 10

    override fun createBinding(parent: ViewGroup): WebViewBinding3 {
        val inflater = LayoutInflater.from(parent.context)
        return WebViewBinding3.inflate(inflater, parent, false)
    }

    override fun bind(binding: ViewDataBinding, item: ViewTypeItem, position: Int) {
        bindWebView(binding as WebViewBinding3, item as WebViewData, position)
    }
    private fun loadWebContent(data: WebViewData, binding: WebViewBinding3) {
        with(binding.webView) {
            // A new client is set and the URL is loaded again on every bind.
            settings.javaScriptEnabled = true
            webViewClient = LoadUrlWebViewClient()
            loadUrl(data.url)
        }

    }

    fun bindWebView(binding: WebViewBinding3, data: WebViewData, position: Int) {
        // Set height if specified
        val layoutParams = binding.webView.layoutParams as ViewGroup.MarginLayoutParams
        // Height and margin change only for positive values. Zero or less leaves the current
        // layout params as they are, so a height of 0 keeps the height the view already has.
        if (data.height > 0) {
            layoutParams.height = dpToPixelsInt(data.height)
        }

        // Set margin if specified
        if (data.margin > 0) {
            val margin = dpToPixelsInt(data.margin)
            layoutParams.setMargins(margin, margin, margin, margin)
        }

        binding.webView.layoutParams = layoutParams
        // Configure WebView
        loadWebContent(data, binding)
    }


    class LoadUrlWebViewClient : WebViewClient() {
        /**
         * Defers to WebViewClient's default handling.
         */
        override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?): Boolean {
            return super.onRenderProcessGone(view, detail)
        }

        /**
         * Loads the requested URL in this same view and returns true, so the link is not handed to
         * another app.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            view?.loadUrl(request?.url.toString())
            return true
        }
    }

}
