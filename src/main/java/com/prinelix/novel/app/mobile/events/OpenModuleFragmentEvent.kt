package com.prinelix.novel.app.mobile.events

import com.prinelix.novel.app.models.ModuleModel
import com.prinelix.novel.app.models.TopSourceModel
import com.prinelix.novel.app.models.WidgetModel

class OpenModuleFragmentEvent(
    val widgetModel: WidgetModel?,
    val topicModel: ModuleModel? = null,
    val topSourceModel: TopSourceModel?,
    var viewMoreOrientation: String?,
    val isFolio: Boolean,
) {

    /**
     * Replaces the orientation given at construction; unlike the nullable property, it accepts
     * only non-null strings.
     */
    fun setViewMoreOrientationl(viewMoreOrientation: String) {
        this.viewMoreOrientation = viewMoreOrientation
    }

    /**
     * Not a constructor parameter, so it starts null until assigned after construction.
     */
    var feedCategory: String? = null
}
