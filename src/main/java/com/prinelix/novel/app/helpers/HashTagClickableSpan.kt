/*
 * A URLSpan for a hashtag inside a comment. On a tap it logs a hashtag_clicked analytics event,
 * then posts EventBus events that open that hashtag's comments, mark the replied screen closed and
 * close the comment sheets. It draws the hashtag in the app's hashtag colour with no underline.
 * The URL given to the constructor serves both as the span's URL and as the hashtag value that is
 * logged and opened.
 */
package com.prinelix.novel.app.helpers

import android.content.Context
import android.text.TextPaint
import android.text.style.URLSpan
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import com.prinelix.novel.app.common.model.CommentSheetsCloseEvent
import com.prinelix.novel.app.common.model.OpenHashtagComments
import com.prinelix.novel.app.mobile.events.RepliedScreenOpenCloseEvent
import com.prinelix.novel.app.models.CommentModel
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase
import com.prinelix.toons.R
import org.json.JSONObject
import org.greenrobot.eventbus.EventBus

@StabilityInferred(parameters = 0)
class HashTagClickableSpan : URLSpan {
    private val spanContext: Context
    private val hashtagUrl: String
    private val commentModel: CommentModel
    private val firebaseEventUseCase: FirebaseEventUseCase
    constructor(
        context: Context,
        url: String,
        commentModel: CommentModel,
        fireBaseEventUseCase: FirebaseEventUseCase
    ) : super(url) {
        spanContext = context
        this.hashtagUrl = url
        this.commentModel = commentModel
        this.firebaseEventUseCase = fireBaseEventUseCase
    }

    // Override onClick to handle the hashtag click action
    override fun onClick(widget: View) {
        // URLSpan's own click handling runs first and sits outside the try block below.
        super.onClick(widget)
        // Any exception here is swallowed, so a failure while logging also skips every post after
        // it.
        try {
            // The event's props field is a JSON string holding the hashtag and the comment id.
            val jsonObject = JSONObject()
            jsonObject.put("hashtag", hashtagUrl)
            jsonObject.put("comment_id", commentModel?.commentId)
            firebaseEventUseCase.logEventWithMap(
                "hashtag_clicked",
                mapOf("props" to jsonObject.toString())
            )
            // The posts go out in a fixed order: open the hashtag comments, then mark the replied
            // screen closed, then close the comment sheets.
            EventBus.getDefault().post(OpenHashtagComments(hashtagUrl))
            EventBus.getDefault().post(RepliedScreenOpenCloseEvent(false))
            EventBus.getDefault().post(CommentSheetsCloseEvent)
        } catch (ex: Exception) {
        }
    }

    // Override updateDrawState to apply custom styles to the hashtag (color, underline, etc.)
    override fun updateDrawState(ds: TextPaint) {
        // The base draw state is applied first, and the underline and colour settings below then
        // override it.
        super.updateDrawState(ds)
        ds.isUnderlineText = false  // Set to true if you want to underline hashtags
        ds.color = spanContext.getColor(R.color.hashtag_color)

    }
}
