package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One tab of the popular feed: the topic or module it loads (callType says which) and its title.
 */
data class PopularFeedTypeModel(
    @SerializedName("topic_id") val topicId: String?,
    @SerializedName("tab_title") val tabTitle: String?,
    @SerializedName("request_entity_type") val requestEntityType: String?,
    @SerializedName("call_type") val callType: String
) : Serializable
