/*
 * Body of a content report. contentReportedTypeCode is the only field that cannot be null; the
 * others may be sent as null.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName

data class PostRecordReportData(
    @SerializedName("content_reported_type_code") val contentReportedTypeCode: String,
    @SerializedName("user_device_id") val userDeviceId: String?,
    @SerializedName("content_id") val contentId: String?,
    @SerializedName("content_name") val contentName: String?,
    @SerializedName("episode_number") val episodeNumber: String?
)
