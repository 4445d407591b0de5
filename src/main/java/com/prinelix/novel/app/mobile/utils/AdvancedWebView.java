/*
 * Wraps a WebView so that a screen calls setup once, passing either its Activity or its Fragment
 * and one listener, and then receives page start, page finish, main-frame errors and downloads as
 * plain callbacks. A page's file chooser request starts the system picker from that host. The host
 * must pass its onActivityResult values to handleActivityResult so the pending chooser callback
 * gets the picked files. When a fragment was given, it starts the picker instead of the activity.
 */
package com.prinelix.novel.app.mobile.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

/**
 * WebView that reports page events and downloads to one listener, goes back through its history
 * before letting the screen close, and hands a file picked for a page's file input back to it.
 */
public class AdvancedWebView extends WebView {

    public interface WebViewListener {
        void onPageStarted(String url, Bitmap favicon);

        void onPageFinished(String url);

        void onPageError(int errorCode, String description, String failingUrl);

        void onDownloadStart(String url, String userAgent, String contentDisposition, long contentLength, String mimeType, String fileName);

        void onExternalPageRequest(String url);
    }

    /**
     * handleActivityResult ignores any result that does not carry this request code, so results
     * meant for the host's other requests pass through untouched.
     */
    private static final int FILE_PICKER_REQUEST_CODE = 51426;

    /**
     * Each setup overload sets only one of these two fields. onShowFileChooser checks fragment
     * first, so a view set up both ways starts the picker from the fragment.
     */
    private Activity activity;
    private Fragment fragment;
    private WebViewListener listener;
    /**
     * The page's pending chooser callback, held from onShowFileChooser until handleActivityResult
     * answers it; null while no picker is open.
     */
    private ValueCallback<Uri[]> fileCallback;

    public AdvancedWebView(Context context) {
        super(context);
    }

    public AdvancedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setup(Activity activity, WebViewListener listener) {
        this.activity = activity;
        init(listener);
    }

    public void setup(Fragment fragment, WebViewListener listener) {
        this.fragment = fragment;
        init(listener);
    }

    /**
     * Until setup runs, the view keeps WebView's default clients, so events before that never
     * reach any listener.
     */
    private void init(WebViewListener listener) {
        this.listener = listener;
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                AdvancedWebView.this.listener.onPageStarted(url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                AdvancedWebView.this.listener.onPageFinished(url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Failures of images, scripts or subframes are dropped; only a failure of the page
                // itself reaches onPageError. This overload is called by WebView only from API 23
                // on.
                if (request.isForMainFrame()) {
                    AdvancedWebView.this.listener.onPageError(error.getErrorCode(), String.valueOf(error.getDescription()), request.getUrl().toString());
                }
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
                // A page can ask again before the previous picker returns. The old callback is
                // first answered with null, which WebView takes as a cancel, so no request is left
                // unanswered.
                if (fileCallback != null) fileCallback.onReceiveValue(null);
                fileCallback = callback;
                Intent intent = params.createIntent();
                if (fragment != null) fragment.startActivityForResult(intent, FILE_PICKER_REQUEST_CODE);
                else activity.startActivityForResult(intent, FILE_PICKER_REQUEST_CODE);
                // Returning true tells WebView the callback will be answered later, here from
                // handleActivityResult.
                return true;
            }
        });
        // The platform hands over mimeType before contentLength, and the listener takes them the
        // other way round. guessFileName builds the name from Content-Disposition, the URL and the
        // MIME type; for example, a URL ending in /book.pdf with no header gives book.pdf.
        setDownloadListener((url, userAgent, contentDisposition, mimeType, contentLength) ->
                this.listener.onDownloadStart(url, userAgent, contentDisposition, contentLength, mimeType,
                        URLUtil.guessFileName(url, contentDisposition, mimeType)));
    }

    public void setMixedContentAllowed(boolean allowed) {
        // true lets an https page load http resources; false blocks every such load.
        getSettings().setMixedContentMode(allowed ? WebSettings.MIXED_CONTENT_ALWAYS_ALLOW : WebSettings.MIXED_CONTENT_NEVER_ALLOW);
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent intent) {
        // A result with another request code, or one arriving when no chooser is pending, is
        // ignored.
        if (requestCode != FILE_PICKER_REQUEST_CODE || fileCallback == null) return;
        // parseResult gives null for a cancelled or failed pick, which tells the page nothing was
        // chosen. The field is cleared next so each callback is answered only once.
        fileCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
        fileCallback = null;
    }

    /**
     * Goes one page back when the history allows it; true means the screen may close.
     */
    public boolean shouldExit() {
        // Each call steps back exactly one history entry, so leaving a page three links deep takes
        // three calls before this returns true.
        if (canGoBack()) {
            goBack();
            return false;
        }
        return true;
    }

    /**
     * After destroy() the view must not be used again.
     */
    public void onDestroy() {
        destroy();
    }
}
