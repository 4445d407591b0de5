package app.viewmodel2

import com.google.gson.annotations.SerializedName

/** The screen view that trackScreenView reports. */
data class UserCourseUpdateRequest(
    @SerializedName("ip_country") val ipCountry: String?,
    @SerializedName("topic") val topic: String?,
    @SerializedName("trace_id") val traceId: String,
    @SerializedName("user_group") val userGroup: String?,
    @SerializedName("screen_name") val screenName: String
)
