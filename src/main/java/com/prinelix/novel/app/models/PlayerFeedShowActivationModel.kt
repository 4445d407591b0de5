package com.prinelix.novel.app.models

import bd.c_2

/**
 * Holds exactly one show, which is non-nullable, unlike the nullable story lists elsewhere.
 */
data class PlayerFeedShowActivationModel (
    @c_2("non_activated_show_info")
    val nonActivatedShow: StoryModel
) : Data()
