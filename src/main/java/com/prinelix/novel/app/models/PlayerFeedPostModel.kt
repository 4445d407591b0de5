package com.prinelix.novel.app.models

import bd.c_2

/**
 * Unlike the sibling models this does not extend Data. Only variant is mutable; the ids may be
 * null.
 */
data class PlayerFeedPostModel(
    @c_2("curr_ptr")
    val currPtr: Int,
    @c_2("story_id")
    val storyId: String?,
    @c_2("show_id")
    val showId: String?,
    @c_2("created_by")
    val creatorUid: String?,
    @c_2("topic_id")
    val topicUid: String?,
    @c_2("last_widget_type")
    val lastWidgetType: String?,
    @c_2("activation_status")
    val activationStatus: Int,
    @c_2("variant_show_id")
    var variant: String?,
    @c_2("user_city")
    val city: String?,
    @c_2("show_activation_widget")
    val showActivationWidget: Boolean
    )
