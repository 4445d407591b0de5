package app.viewmodel2

import com.google.gson.annotations.SerializedName

/** The onboarding step that trackOnboarding reports. */
data class InstallPostBody(
    @SerializedName("screen") val screen: String?,
    @SerializedName("trace_id") val traceId: String,
    @SerializedName("ip_country") val ipCountry: String?,
    @SerializedName("onboarding_screen") val onboardingScreen: String
)
