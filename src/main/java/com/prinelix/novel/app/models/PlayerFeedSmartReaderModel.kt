package com.prinelix.novel.app.models

import bd.c_2

/**
 * Every field is nullable and mutable, so consumers must null-check each one.
 */
data class PlayerFeedSmartReaderModel(
    @c_2("image_url")
    var topImageUrl: String?,
    @c_2("anim_url")
    var aimationUrl: String?,
    @c_2("shows")
    var listOfShow: List<StoryModel>?,
    @c_2("tab_config")
    var tabConfig: List<PopularFeedTypeModel>?,
    ) : Data()
