package com.radio.prinelix.app.models

import com.prinelix.novel.app.common.base.ViewTypeItem

/**
 * The reminder row that the chapter list shows for a comic's series status.
 */
class ShowReminderData(showStatusModel: ShowStatusModel) : ViewTypeItem {
    val data: ShowStatusModel = showStatusModel
    override val viewType: Int = 42
}
