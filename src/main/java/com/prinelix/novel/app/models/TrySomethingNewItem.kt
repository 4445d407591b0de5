/*
 * Builds a serializable suggested-content card from a BookModel, flattening nested title, cover,
 * stats and chapter fields into plain values; helpers then format the view count and decide
 * whether a video preview is shown.
 */
package com.prinelix.novel.app.models

import androidx.compose.runtime.internal.StabilityInferred
import app.share.unboxOrFalseSafe
import com.prinelix.novel.app.shared.CommonLib
import java.io.Serializable

@StabilityInferred(parameters = 1)
data class TrySomethingNewItem(
    val title: String,
    val genre: String,
    val totalViews: Long,
    val thumbnailUrl: String,
    val videoUrl: String? = null,
    val isVideoContent: Boolean = false,
    val comicId: String? = null,
    val episodeId: String? = null
) : Serializable {
    
    fun getFormattedViews(): String {
        return CommonLib.convertViewsToRomanFormat(totalViews)
    }
    
    /**
     * True only when a video URL is present and the item is also flagged as video content; a URL
     * alone is not enough.
     */
    fun hasVideoPreview(): Boolean = !videoUrl.isNullOrEmpty() && isVideoContent
    
    companion object {
        /**
         * Title falls back from book title to chapter title to empty; thumbnail from cover to
         * image URL to empty; missing stats give zero views.
         */
        fun fromBookModel(storyModel: BookModel): TrySomethingNewItem {
            val videoUrl = storyModel.chapterModel?.videoUrl
            val totalViews = storyModel.bookStats?.totalPlays ?: 0L
            
            return TrySomethingNewItem(
                title = storyModel.bookTitle ?: storyModel.chapterModel?.chapterTitle ?: "",
                genre = storyModel.genre ?: "",
                totalViews = totalViews,
                thumbnailUrl = storyModel.coverImageUrl ?: storyModel.imageUrl ?: "",
                videoUrl = videoUrl,
                isVideoContent = storyModel.chapterModel?.isReelEpisode().unboxOrFalseSafe(),
                comicId = storyModel.bookId,
                episodeId = storyModel.chapterModel?.chapterId
            )
        }
    }
}
