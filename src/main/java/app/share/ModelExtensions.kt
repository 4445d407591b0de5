package app.share

import android.widget.TextView
import com.prinelix.novel.app.models.BaseEntity
import com.prinelix.novel.app.models.SearchModel
import com.prinelix.novel.app.models.StoryModel
import com.prinelix.novel.app.models.TextHelper

/*
 * The shared helpers that read the app's models; CommonExtensions.kt holds the others.
 */

fun TextView.setTextIfPredicate(textHelper: TextHelper?, predicate: () -> Boolean) {
    if (textHelper != null && predicate()) {
        text = textHelper.text
        parseColorOrNull(textHelper.textColor)?.let { setTextColor(it) }
        setVisible()
    } else {
        setGone()
    }
}

fun List<SearchModel>.doesNotContainEntity(entityId: String?): Boolean = none { it.entityId == entityId }

/** The entities of a feed, without its shows, in a list that later pages are added to. */
fun withoutShows(models: List<BaseEntity<*>>?): ArrayList<BaseEntity<*>> =
    models.orEmpty().filterTo(ArrayList()) { it.type != BaseEntity.SHOW }
