package app.bookdetail

import com.prinelix.novel.app.mobile.events.ContentLoadEvent
import org.greenrobot.eventbus.EventBus

/**
Notify that content has finished loading (success or failure).
 */
internal suspend fun ComicReaderViewModel.postContentLoadedCoroutine() {
    // Posted both after a successful state update and after a failed fetch.
    EventBus.getDefault().post(ContentLoadEvent())
}
