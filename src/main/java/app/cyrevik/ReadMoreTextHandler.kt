/*
 * Lets a read-more text view get its styled comment text and report its expand state. buildText
 * adds CommentUtils clickable spans, using the sheet's analytics use case, the chapter's book id
 * or else the comment's story id, and the sheet's top source. Collapse changes are stored on the
 * comment model itself.
 */
package app.cyrevik

import android.text.SpannableStringBuilder
import app.readmore.TextExpandListener
import app.tooltip.CommentUtils
import com.prinelix.novel.app.common.textreadmore.TextViewReadMore
import com.prinelix.novel.app.models.CommentModel

class ReadMoreTextHandler(
    private val comment: CommentModel,
    private val readMore: TextViewReadMore,
    private val commentSheet: CommentSheet
) : TextExpandListener {

    override fun buildText(text: String): SpannableStringBuilder {
        return CommentUtils.applyClickableSpans(
            comment,
            readMore.context,
            text,
            commentSheet.firebaseEventUseCase,
            commentSheet.chapterModel?.bookId ?: comment.storyId,
            commentSheet.topSource
        )
    }

    override fun setCollapsed(collapsed: Boolean) {
        comment.setCollapsed(collapsed)
    }
}
