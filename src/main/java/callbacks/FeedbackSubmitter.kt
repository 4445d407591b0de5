package callbacks

import rating.FeedbackResultCallback

/**
 * Sends a rating and its feedback text; the result comes back through the callback.
 */
typealias FeedbackSubmitter = (Int, String, FeedbackResultCallback) -> Unit
