package media

import com.prinelix.novel.app.models.ChapterModel

/** An episode can be played when it is not locked and has a video. */
fun ChapterModel.isPlayable(): Boolean = isLocked != true && !videoUrl.isNullOrEmpty()
