/*
 * Adapts an OkHttp client to the HttpConnection interface, fetching a download task's URL with its
 * headers in a single blocking call. Each instance builds its own client when created, and the
 * response from connect is kept so the getters can read its length, status code and body stream.
 * Before a successful connect, those getters return -1, 0 or null.
 */
package http

import app.download.DownloadTask
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.TimeUnit

internal class OkHttpConnection : HttpConnection {
    private lateinit var okHttpClient: OkHttpClient
    private var request: Request? = null
    private var response: Response? = null

    init {
        buildClient()
    }

    /**
     * The copy gets a fresh client and carries over no request or response.
     */
    override fun clone(): HttpConnection {
        return OkHttpConnection()
    }

    private fun buildClient() {
        // Retries on connection failure; connecting and reading each time out after 8000 ms.
        okHttpClient = OkHttpClient.Builder().retryOnConnectionFailure(true)
            .connectTimeout(8000, TimeUnit.MILLISECONDS)
            .readTimeout(8000, TimeUnit.MILLISECONDS)
            .build()
    }

    @Throws(IOException::class)
    override fun connect(downloadTask: DownloadTask?) {
        // A null task leaves any earlier request and response in place.
        if (downloadTask == null) return
        val url = downloadTask.url
        val builder = Request.Builder()
            .url(url)
        val headers = downloadTask.headers
        if (headers != null) {
            for ((key, value) in headers) {
                // addHeader keeps repeated names as separate header lines rather than replacing
                // them.
                builder.addHeader(key.toString(), value.toString())
            }
        }

        val realCall: Call
        request = builder.build()
        realCall = okHttpClient.newCall(request!!)

        // Execute the request synchronously
        response = FirebasePerfOkHttpClient.execute(realCall)
    }

    override fun getContentLength(): Long {
        if (response != null) {
            try {
                // A missing header returns -1 at once; a non-numeric value such as "abc" throws
                // NumberFormatException and falls through to -1.
                val contentLength = response!!.header("Content-Length") ?: return -1
                return contentLength.toLong()
            } catch (e: NumberFormatException) {
                //no-op
            }
        }
        return -1
    }

    override fun getInputStream(): InputStream? {
        if (response != null) {
            val responseBody = response!!.body
            if (responseBody != null) {
                return responseBody.byteStream()
            }
        }
        return null
    }

    override fun close() {
        // no-op
    }

    override fun getResponseCode(): Int {
        // 0 means there is no response yet.
        return if (response != null) response!!.code else 0
    }
}
