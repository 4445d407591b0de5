/*
 * Gson model of flags choosing which onboarding screens appear.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-arg constructor and keys missing from the
 * JSON keep these defaults. An explicit JSON null still overrides them.
 */
data class OnboardingScreensModel(
    @SerializedName("fill_detail_screen")
    val fillDetailScreen: Boolean? = false,

    @SerializedName("login_options_screen")
    val loginOptionsScreen: Boolean? = true,

    @SerializedName("onb_feed_screen")
    val onbFeedScreen: Boolean? = false,

    @SerializedName("recr_image_url")
    val existingScreenBg: String? = "",

    @SerializedName("show_age")
    val showAge: Boolean? = true
)
