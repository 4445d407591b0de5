/*
 * Wraps an OkHttp response body so every read reports download progress as a percent and a running
 * byte total. The wrapped source is created once and cached, so all reads share one counter. body
 * must be non-null, since every member dereferences it with !!.
 */
package app.network

import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.Source
import okio.buffer

import okhttp3.MediaType
import okhttp3.ResponseBody

class ProgressResponseBody(
    private val body: ResponseBody?,
    private val progressListener: DownloadProgressListener
) : ResponseBody() {
    private var bufferedSource: BufferedSource? = null

    override fun contentLength(): Long {
        return body!!.contentLength()
    }

    override fun contentType(): MediaType? {
        return body!!.contentType()
    }

    override fun source(): BufferedSource {
        if (bufferedSource == null) {
            bufferedSource = wrapSource(body!!.source()).buffer()
        }
        return bufferedSource!!
    }

    private fun wrapSource(source: Source): Source {
        return object : ForwardingSource(source) {
            var totalBytesRead = 0L

            override fun read(sink: Buffer, byteCount: Long): Long {
                val bytesRead = super.read(sink, byteCount)
                // read() returns the number of bytes read, or -1 if this source is exhausted.
                totalBytesRead += if (bytesRead == -1L) 0L else bytesRead
                val length = body!!.contentLength()
                // With length 2000 and 500 bytes read, this reports 25. With an unknown length
                // (-1) it reports 0 until the end-of-stream read, which reports 100.
                progressListener.onProgress(
                    if (length > 0) (totalBytesRead * 100 / length).toInt() else if (bytesRead == -1L) 100 else 0,
                    totalBytesRead
                )
                return bytesRead
            }
        }
    }
}
