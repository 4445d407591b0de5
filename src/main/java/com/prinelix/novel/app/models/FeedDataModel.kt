package com.prinelix.novel.app.models

import androidx.annotation.Keep
import bd.c_2
import kotlin.jvm.Transient

/**
 * isShowCompletionWidget defaults to true and isLoginRequired to false. isFromCache is
 * JVM-transient, so serializers that honour transient skip it, yet it still counts in equals and
 * copy.
 */
@Keep
data class FeedDataModel(
        @field:c_2("status")
        var status: Int = 0,

        @field:c_2("message")
        var message: String? = null,

        @field:c_2("result")
        val result: List<WidgetModel>? = null,

        @field:c_2("show_completion_widget")
        val isShowCompletionWidget: Boolean = true,

        @field:c_2("is_login_required")
        val isLoginRequired: Boolean = false,

        @field:c_2("is_referral_enabled")
        val referralEnabled: Boolean? = null,

        @field:c_2("show_in_app_review")
        var showInAppReview: Boolean? = null,

        @field:c_2("image_url")
        val headerImageUrl: String? = null,

        @field:c_2("next_url")
        var nextUrl: String? = null,

        @Transient
        var isFromCache: Boolean = false
)
