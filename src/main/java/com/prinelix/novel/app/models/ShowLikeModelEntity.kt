package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A show offered for selection in onboarding and the daily schedule. storyStats holds the total
 * plays; gridSpan is set on the client by the onboarding grid.
 */
data class ShowLikeModelEntity(
    @SerializedName("image_url") var imageUrl: String?,
    @SerializedName("story_stats") var storyStats: Long,
    @SerializedName("deeplink_enabled") var deeplinkEnabled: Boolean,
    @SerializedName("entity_id") var entityId: String?,
    @SerializedName("entity_type") var entityType: String?,
    @SerializedName("description") var description: String?,
    @SerializedName("wyntk_link") var wyntkLink: String?,
    @SerializedName("title") var title: String?,
    @SerializedName("available_count") var availableCount: Int,
    @SerializedName("image_height") var imageHeight: Int,
    @SerializedName("image_width") var imageWidth: Int,
    @SerializedName("fan_images") var listOfFanImages: List<String>? = null
) : Serializable {
    @Transient
    var gridSpan: Int = 0

    val showName: String?
        get() = title

    val showDescription: String?
        get() = description

    fun getPlays(): Long = storyStats
}
