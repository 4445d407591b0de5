/*
 * Gson reads the popup from snake_case JSON keys. Parcelize lets the whole model, nested Media and
 * Design included, travel in a Bundle or Intent. Every field is nullable with a null default, so a
 * missing key simply leaves null.
 */
package com.prinelix.novel.app.folioreader.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A bottom slider popup: its texts, the cta deeplink, a media header and its colours.
 */
@Parcelize
data class BottomSliderModel(
    @SerializedName("slider_name") val sliderName: String? = null,
    @SerializedName("text") val text: String? = null,
    @SerializedName("description_text") val descriptionText: String? = null,
    @SerializedName("center_text") val centerText: String? = null,
    @SerializedName("bottom_text") val bottomText: String? = null,
    @SerializedName("offer_text") val offerText: String? = null,
    @SerializedName("cta") val cta: String? = null,
    @SerializedName("cta_text") val ctaText: String? = null,
    @SerializedName("media") val media: Media? = null,
    @SerializedName("design") val design: Design? = null
) : Parcelable {

    /**
     * The header's media link and its ratio, both kept as the strings the JSON sends.
     */
    @Parcelize
    data class Media(
        @SerializedName("media_url") val mediaUrl: String? = null,
        @SerializedName("ratio") val ratio: String? = null
    ) : Parcelable

    /**
     * The colours and background image are kept as raw strings and are not parsed here.
     */
    @Parcelize
    data class Design(
        @SerializedName("background_image") val backgroundImage: String? = null,
        @SerializedName("cta_color") val ctaColor: String? = null,
        @SerializedName("cta_text_color") val ctaTextColor: String? = null,
        @SerializedName("text_color") val textColor: String? = null
    ) : Parcelable
}
