/*
 * Makes a link inside a comment's text open the show the link refers to. A tap counts the U+200C
 * markers in the comment up to the link and halves that count. The result is an index into the
 * comma-separated taggedShowIds. For a non-empty id it posts a ShowLoaderEvent and tracks a
 * comic_book deep-link click. Links draw without underline.
 */
package com.prinelix.novel.app.helpers

import android.content.Context
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.URLSpan
import android.view.View
import com.prinelix.novel.app.mobile.events.ShowLoaderEvent
import com.prinelix.novel.app.models.CommentModel
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase
import org.greenrobot.eventbus.EventBus

class ShowClickableSpan(
    private val context: Context,
    private var url: String,
    private var commentModel: CommentModel,
    private val fireBaseEventUseCase: FirebaseEventUseCase,
) :
    URLSpan(url) {
    override fun onClick(widget: View) {
        super.onClick(widget)
        try {
            val comment = commentModel.comment!!
            // The prefix ends just after the first character of the url. If the url is not found,
            // indexOf gives -1 and the prefix is empty.
            val position = comment.indexOf(url) + 1
            val num = comment.substring(0, position)
            var number = 0
            for (aChar in num) {
                if (aChar == '\u200C') {
                    number++
                }
            }
            // Example: two U+200C before the link give 2 / 2 = 1, which selects the second id in
            // taggedShowIds.
            number /= 2
            val showId = commentModel.taggedShowIds.split(",")[number]
            if (!TextUtils.isEmpty(showId)) {
                EventBus.getDefault().post(ShowLoaderEvent())
                fireBaseEventUseCase.trackDeepLinkClicked("comic_book", showId)
            }

        } catch (_: Exception) {

        }
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)

        ds.isUnderlineText = false
    }
}
