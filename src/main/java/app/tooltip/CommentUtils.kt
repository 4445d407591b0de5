/*
 * Extension helpers that turn comment data into display text and answer yes/no questions about a
 * comment. applyClickableSpans scans the raw text with three regular expressions and attaches
 * clickable spans for user mentions, show mentions and, when the book allows it, hashtags.
 * buildDisplayName combines getUserNameOrDefault and isCreatedBy into a colored, optionally
 * truncated name. An 8 dp corner radius is computed once and feeds the top-corner radii array.
 */
package app.tooltip

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.SpannedString
import androidx.core.content.ContextCompat
import androidx.core.text.color
import app.share.dpToPixels
import app.share.unboxOrFalseSafe
import com.prinelix.novel.app.common.model.TopCommentModel
import com.prinelix.novel.app.helpers.HashTagClickableSpan
import com.prinelix.novel.app.helpers.ShowClickableSpan
import com.prinelix.novel.app.helpers.UserClickableSpan
import com.prinelix.novel.app.models.CommentModel
import com.prinelix.novel.app.models.TopSourceModel
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.novel.app.shared.SharingState
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase
import com.prinelix.toons.R
import java.util.regex.Pattern

object CommentUtils {

/**
 * Each lazy computes its value on first access and then returns the cached value.
 */
private val cornerRadiusLazy = lazy {
    computeCornerRadius()
}

private val topCornerRadiiLazy = lazy {
    createTopCornerRadii()
}

private fun computeCornerRadius(): Float = dpToPixels(8)

private fun getCornerRadius(): Float = cornerRadiusLazy.value

/**
 * Wraps the text with no spans, so nothing in it becomes clickable.
 */
fun TopCommentModel.createSpannable(
    textComment: String
): SpannableStringBuilder = SpannableStringBuilder(textComment)

fun CommentModel.applyClickableSpans(
    context: Context,
    textComment: String,
    fireBaseEventUseCase: FirebaseEventUseCase,
    bookId: String?,
    topSourceModel: TopSourceModel?
): SpannableStringBuilder {
    // User mentions are wrapped in U+FEFF, show mentions in U+200C
    val hashPattern: Pattern = Pattern.compile("#[^#\\s]+")
    // Each lazy match runs to the next marker, so the span and userId include both marker
    // characters; an unpaired marker matches nothing.
    val userPattern: Pattern = Pattern.compile("\ufeff.*?\ufeff")
    val showPattern: Pattern = Pattern.compile("\u200c.*?\u200c")

    val spannableBuilder = SpannableStringBuilder(textComment)

    val userMatcher = userPattern.matcher(textComment)
    while (userMatcher.find()) {
        val start = userMatcher.start()
        val end = userMatcher.end()
        val userId = textComment.subSequence(start, end).toString()
        spannableBuilder.setSpan(
            UserClickableSpan(userId, this, fireBaseEventUseCase),
            start,
            end,
            0
        )
    }

    // The three passes run independently, so spans may overlap when markers or # appear inside one
    // another.
    val showMatcher = showPattern.matcher(textComment)
    while (showMatcher.find()) {
        val start = showMatcher.start()
        val end = showMatcher.end()
        val matchedText = textComment.subSequence(start, end).toString()
        spannableBuilder.setSpan(
            ShowClickableSpan(context, matchedText, this, fireBaseEventUseCase),
            start,
            end,
            0
        )
    }

    // The pattern takes # plus everything up to the next whitespace or #, so "#a#b c" yields "#a"
    // and "#b", and a lone "#" yields nothing.
    if (SharingState.isHashtagEligible(bookId)) {
        val hashMatcher = hashPattern.matcher(textComment)
        while (hashMatcher.find()) {
            val start = hashMatcher.start()
            val end = hashMatcher.end()
            val tag = textComment.subSequence(start, end).toString()
            spannableBuilder.setSpan(
                HashTagClickableSpan(context, tag, this, fireBaseEventUseCase),
                start,
                end,
                0
            )
        }
    }

    return spannableBuilder
}

fun CommentModel.hasSuperLikes(): Boolean =
    !superLikedBy.isNullOrEmpty()

/**
 * The safe call yields a nullable Boolean, which unboxOrFalseSafe turns into a plain one for the
 * && chain.
 */
fun CommentModel.isSuperLikedByCurrentUser(): Boolean =
    !superLikedBy.isNullOrEmpty() &&
            superLikedBy?.contains(CommonLib.getCurrentUserUid()).unboxOrFalseSafe()

fun CommentModel.isPinnedByAnyone(): Boolean =
    isPinned && !pinnedBy.isNullOrEmpty()

/**
 * A null creator never matches, even when uid is also null.
 */
fun CommentModel.isCreatedBy(uid: String?): Boolean =
    commentCreatorUid != null && commentCreatorUid == uid

fun CommentModel.getUserNameOrDefault(): String =
    if (userName.isNullOrEmpty()) {
        "Comic App User"
    } else {
        userName!!
    }

fun CommentModel.getUserImageUrl(): String =
    if (userImage.isNullOrEmpty()) {
        "http://cdn.example/default_user_image.png"
    } else {
        userImage!!
    }

/**
 * An image wins over a GIF; the empty string means the comment has no media.
 */
fun CommentModel.getMediaUrl(): String {
    return when {
        !imageUrl.isNullOrEmpty() -> imageUrl!!
        !gifUrl.isNullOrEmpty() -> gifUrl!!
        else -> ""
    }
}

fun CommentModel.buildDisplayName(
    context: Context,
    uid: String?,
    truncate: Boolean
): SpannedString {
    val rawName = getUserNameOrDefault()

    // The creator's name gets a tighter limit because a suffix from string resource z follows it
    // in color d0: with truncate on, a 20-character name becomes 14 characters plus "…", while 16
    // or fewer stay whole.
    return if (isCreatedBy(uid)) {
        val spannableBuilder = SpannableStringBuilder()
        val finalName =
            if (truncate && rawName.length > 16) rawName.substring(0, 14) + "…" else rawName

        spannableBuilder.color(ContextCompat.getColor(context, R.color.f0)) {
            append(finalName)
        }
        spannableBuilder.color(ContextCompat.getColor(context, R.color.d0)) {
            append(" (" + context.getString(R.string.z) + ")")
        }
        SpannedString(spannableBuilder)
    } else {
        // Here a 30-character name becomes 23 characters plus "…"; names of 25 or fewer characters
        // stay whole.
        val maxLength = 25
        val finalName =
            if (truncate && rawName.length > maxLength) rawName.substring(0, maxLength - 2) + "…" else rawName
        val spannableBuilder = SpannableStringBuilder()
        spannableBuilder.color(ContextCompat.getColor(context, R.color.f0)) {
            append(finalName)
        }
        SpannedString(spannableBuilder)
    }
}

/**
 * The first four of the eight values take the cached 8 dp radius and the last four are zero.
 */
private fun createTopCornerRadii(): FloatArray {
    val cornerRadius = getCornerRadius()
    val composition = FloatArray(8)
    composition[0] = cornerRadius
    composition[1] = cornerRadius
    composition[2] = cornerRadius
    composition[3] = cornerRadius
    composition[4] = 0f
    composition[5] = 0f
    composition[6] = 0f
    composition[7] = 0f
    return composition
}
}
