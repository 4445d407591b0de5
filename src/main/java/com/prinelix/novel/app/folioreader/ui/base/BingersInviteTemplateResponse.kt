package com.prinelix.novel.app.folioreader.ui.base

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import bd.c_2

@Keep
@StabilityInferred(parameters = 0)
class BingersInviteTemplateResponse : ArrayList<BingersInviteTemplateResponse.BingersInviteTemplateResponseItem>() {

    @Keep
    @StabilityInferred(parameters = 0)
    data class BingersInviteTemplateResponseItem(
        @c_2("cta_text")
        val ctaText: String?,
        @c_2("redirection_url")
        val redirectionUrl: String?,
        @c_2("style")
        var style: String?,
        @c_2("template_body")
        val templateBody: String,
        @c_2("template_class")
        val templateClass: String?,
        @c_2("template_id")
        val templateId: String?
    ) {

        /**
         * This is only the opening tag, with no closing div. A null templateClass is rendered as
         * the literal text null.
         */
        val header: String
            get() = "<div class=\"${templateClass}\" id=\"invite_card\">"
    }
}
