package app.tooltip

import com.byteplus.vod.talterio.remote.model.drama.DisplayType
import com.byteplus.vod.talterio.remote.model.drama.DramaFeed
import com.prinelix.novel.app.models.ChapterModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Utility to map ChapterModel to DramaFeed
 * Always uses DisplayType.TEXT
 */
abstract class DramaFeedMapper {

    companion object {

        /**
         * Maps a ChapterModel to DramaFeed
         * @receiver The ChapterModel to map
         * @param locale The locale for date parsing
         * @return DramaFeed representation
         */
        fun ChapterModel.toDramaFeed(locale: Locale): DramaFeed {
            val model = this
            return DramaFeed().apply {
                // Prefers bpStoryId and falls back to chapterId.
                vid = model.bpStoryId ?: model.chapterId

                title = model.chapterTitle ?: ""
                // Divides by 1000, so 90500 becomes 90.5.
                duration = model.duration / 1000.0
                coverUrl = model.bpCoverUrl
                imageUrl = model.imageUrl
                playAuthToken = model.playAuthToken ?: ""
                subtitleAuthToken = model.subtitleAuthToken ?: ""
                playTimes = model.chapterStats?.totalPlays?.toInt() ?: 0
                subtitle = model.subtitle ?: ""
                // The quoted 'Z' is matched literally, so the formatter is set to read the time
                // in UTC. A missing, unparseable or null result becomes the current
                // time.
                createTime = model.createTime?.let {
                    try {
                        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", locale)
                            .apply { timeZone = TimeZone.getTimeZone("UTC") }
                            .parse(it) ?: Date()
                    } catch (e: Exception) {
                        Date()
                    }
                } ?: Date()
                userName = model.userFullName ?: ""
                userId = model.createdBy ?: ""
                likeCount = model.chapterStats?.likeCount?.toInt() ?: 0
                commentCount = model.chapterStats?.commentCount ?: 0
                // Every feed gets a fixed 1080x1920 portrait size, whatever the source.
                height = 1920
                width = 1080
                episodeNumber = model.naturalSequenceNumber
                dramaId = model.bookId
                needVip = model.isLocked ?: false
                displayType = DisplayType.TEXT
                // Keeps the original model under "source" so it can be read back from the feed.
                putExtra("source", model)
            }
        }

        /**
         * Batch mapper to convert list of ChapterModel to list of DramaFeed
         */
        fun List<ChapterModel?>.toDramaFeeds(locale: Locale): List<DramaFeed?> {
            // Null entries stay null, so positions match the input list.
            return map { model -> model?.toDramaFeed(locale) }
        }
    }
}
