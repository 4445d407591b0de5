/*
 * Gson-mapped record of feed position and context, holding the current pointer, story, show,
 * creator, topic, last widget type, variant, user city and activation settings.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName

/**
 * Unlike the other feed entries it does not extend Data; only variant is reassignable, and the Int
 * and Boolean fields are non-nullable.
 */
data class PlayerFeedPostModel(
    @SerializedName("curr_ptr")
    val currPtr: Int,
    @SerializedName("story_id")
    val storyId: String?,
    @SerializedName("show_id")
    val showId: String?,
    @SerializedName("created_by")
    val creatorUid: String?,
    @SerializedName("topic_id")
    val topicUid: String?,
    @SerializedName("last_widget_type")
    val lastWidgetType: String?,
    @SerializedName("activation_status")
    val activationStatus: Int,
    @SerializedName("variant_show_id")
    var variant: String?,
    @SerializedName("user_city")
    val city: String?,
    @SerializedName("show_activation_widget")
    val showActivationWidget: Boolean
    )
