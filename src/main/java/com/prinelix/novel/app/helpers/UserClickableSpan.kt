/*
 * Makes a link inside a comment's text report the tagged user it refers to. A tap counts the
 * U+FEFF markers in the comment up to the link and halves that count. The result indexes the
 * comma-separated taggedUsers. A non-empty id is tracked as a user deep-link click. Links draw
 * without underline.
 */
package com.prinelix.novel.app.helpers

import android.text.TextPaint
import android.text.TextUtils
import android.text.style.URLSpan
import android.view.View
import com.prinelix.novel.app.models.CommentModel
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase

class UserClickableSpan(
    private var url: String,
    private var commentModel: CommentModel,
    private val fireBaseEventUseCase: FirebaseEventUseCase,
) :
    URLSpan(url) {
    override fun onClick(widget: View) {
        super.onClick(widget)
        try {
            val comment = commentModel.comment!!
            val position = comment.indexOf(url) + 1
            val num = comment.substring(0, position)
            var number = 0
            for (aChar in num) {
                if (aChar == '\uFEFF') {
                    number++
                }
            }

            // Example: four U+FEFF before the link give 4 / 2 = 2, which selects the third id in
            // taggedUsers.
            number /= 2
            val userId = commentModel.taggedUsers.split(",")[number]
            if (!TextUtils.isEmpty(userId)) {
                fireBaseEventUseCase.trackDeepLinkClicked("user", userId)
            }

        } catch (_: Exception) {

        }
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)

        ds.isUnderlineText = false
    }
}
