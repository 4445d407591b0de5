/*
 * A Gson model for a JSON array of invite templates: the class is itself the list, and each item
 * maps snake_case JSON keys onto its fields.
 */
package com.prinelix.novel.app.folioreader.ui.base

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@Keep
@StabilityInferred(parameters = 0)
class BingersInviteTemplateResponse : ArrayList<BingersInviteTemplateResponse.BingersInviteTemplateResponseItem>() {

    @Keep
    @StabilityInferred(parameters = 0)
    data class BingersInviteTemplateResponseItem(
        @SerializedName("cta_text")
        val ctaText: String?,
        @SerializedName("redirection_url")
        val redirectionUrl: String?,
        @SerializedName("style")
        var style: String?,
        @SerializedName("template_body")
        val templateBody: String,
        @SerializedName("template_class")
        val templateClass: String?,
        @SerializedName("template_id")
        val templateId: String?
    ) {

        /**
         * Builds an opening div tag that carries the template class and the id invite_card; a null
         * templateClass puts the text null into the class attribute.
         */
        val header: String
            get() = "<div class=\"${templateClass}\" id=\"invite_card\">"
    }
}
