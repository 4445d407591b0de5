/*
 * Gson-mapped feed page: status, message, widget list, paging URL and flags for the completion
 * widget, login, referral, in-app review and header image.
 */
package com.prinelix.novel.app.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlin.jvm.Transient

/**
 * Every parameter has a default, so Kotlin also emits a no-arg constructor that Gson can use; a
 * key missing from the JSON then keeps its default, for example show_completion_widget stays true.
 * isFromCache is a transient field, which Gson skips by default, so it is never read from or
 * written to JSON and can only be set after parsing.
 */
@Keep
data class FeedDataModel(
        @field:SerializedName("status")
        var status: Int = 0,

        @field:SerializedName("message")
        var message: String? = null,

        @field:SerializedName("result")
        val result: List<WidgetModel>? = null,

        @field:SerializedName("show_completion_widget")
        val isShowCompletionWidget: Boolean = true,

        @field:SerializedName("is_login_required")
        val isLoginRequired: Boolean = false,

        @field:SerializedName("is_referral_enabled")
        val referralEnabled: Boolean? = null,

        @field:SerializedName("show_in_app_review")
        var showInAppReview: Boolean? = null,

        @field:SerializedName("image_url")
        val headerImageUrl: String? = null,

        @field:SerializedName("next_url")
        var nextUrl: String? = null,

        @Transient
        var isFromCache: Boolean = false
)
