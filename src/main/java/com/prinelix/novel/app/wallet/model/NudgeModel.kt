/*
 * Maps the JSON keys of a nudge card onto nullable fields, each defaulting to null, with the
 * texts, icon and cta at the top level and all styling grouped in a nested Design object.
 */
package com.prinelix.novel.app.wallet.model

import com.google.gson.annotations.SerializedName

/**
 * A nudge card: texts, icon, a cta deeplink and its colours in design.
 */
data class NudgeModel(
    @SerializedName("title") val title: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("icon") val icon: String? = null,
    @SerializedName("icon_size") val iconSize: Int? = null,
    @SerializedName("arrow_gravity") val arrowGravity: String? = null,
    @SerializedName("cta") val cta: String? = null,
    @SerializedName("cta_text") val ctaText: String? = null,
    @SerializedName("offer_text") val offerText: String? = null,
    @SerializedName("right_cta_nudge") val rightCtaNudge: Boolean? = null,
    @SerializedName("design") val design: Design? = null
) {
    /**
     * Styling of the card, read by key like the outer fields. Each colour is kept as the string
     * received, not a parsed colour, so any of them may be absent or unparseable when the card is
     * drawn.
     */
    data class Design(
        @SerializedName("background_color") val backgroundColor: String? = null,
        @SerializedName("background_image") val backgroundImage: String? = null,
        @SerializedName("title_text_color") val titleTextColor: String? = null,
        @SerializedName("description_text_color") val descriptionTextColor: String? = null,
        @SerializedName("offer_text_color") val offerTextColor: String? = null,
        @SerializedName("cta_text_color") val ctaTextColor: String? = null,
        @SerializedName("cta_color") val ctaColor: String? = null
    )
}
