package rating

import com.prinelix.novel.app.models.FeedBackSubmitionResponse

/**
 * Receives the server's answer to a submitted rating; success is the response status, 1 when stored.
 */
interface FeedbackResultCallback {
    fun onResult(result: FeedBackSubmitionResponse, success: Int)
}
