/*
 * Models the app's common JSON response envelope: a generic payload plus optional paging, pricing,
 * banner, popup, FAQ and modal fields, all mapped by Gson serialized names. The payload is private
 * and is read through getResult. FaqInfo and ModalInfo, and the types nested in them, implement
 * Parcelable by hand, so each parcel constructor must read fields in exactly the order its
 * writeToParcel writes them. The companion parse turns a raw response body into an envelope
 * through the shared Retrofit converter, and gives null on a missing body or any conversion error.
 */
package com.prinelix.novel.app.common

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import app.network.HttpClientProvider
import com.prinelix.novel.app.models.EarnCoinCtaModel
import com.prinelix.novel.app.models.ReadLaterBannerResponseModel
import com.prinelix.novel.app.wallet.model.BannerHeaderModel
import com.prinelix.novel.app.wallet.model.NudgeModel
import com.prinelix.novel.app.wallet.model.WalletPlan
import okhttp3.ResponseBody

/**
 * Common API response wrapper. [result] is also read from "data", "transactions" or "offers".
 */
@Keep
data class BaseResponse<T>(
    val status: Int,
    val message: String,
    @SerializedName(alternate = ["data", "transactions", "offers"], value = "result") private val result: T? = null,
    @SerializedName("total_pages") val totalPages: Int? = null,
    @SerializedName("curr_page") val currentPage: Int? = null,
    @SerializedName("episodes_cost") val episodesCost: Int? = null,
    @SerializedName("preferred_pg") val preferredPG: String? = null,
    @SerializedName("comic_id") val showId: String? = null,
    @SerializedName("mast_head") val headerBanner: BannerHeaderModel? = null,
    @SerializedName("reward_popup") val rewardPopup: NudgeModel? = null,
    @SerializedName("faq_info") val faqInfo: FaqInfo? = null,
    @SerializedName("tooltip_cta") val tooltipCtaModel: ReadLaterBannerResponseModel? = null,
    @SerializedName("limited_offer") val limitedOffer: WalletPlan? = null,
    @SerializedName("earn_coin_cta") val earnCoinCta: EarnCoinCtaModel? = null,
    @SerializedName("modal_info") val modalInfo: ModalInfo? = null,
    @SerializedName("next_url") val nextUrl: String? = null,
    @SerializedName("prev_url") val prevUrl: String? = null,
    @SerializedName("play_index") val playIndex: Int? = null,
) {
    /**
     * Returns the payload, whichever of the four JSON keys filled it; null when none was present.
     */
    fun getResult(): T? = result

    /**
     * FAQ block whose parcel form is the header string, then a presence flag, then the typed list
     * when the flag is 1.
     */
    @Keep
    data class FaqInfo(
        @SerializedName("faq_header") val faqHeader: String? = null,
        @SerializedName("faq_list") val faqList: ArrayList<FaqModel>? = null
    ) : Parcelable {
        @Keep
        data class FaqModel(
            @SerializedName("question") val question: String? = null,
            @SerializedName("answer") val answer: String? = null
        ) : Parcelable {
            /**
             * Reads question then answer, the same order writeToParcel writes them.
             */
            constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString())

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(question)
                parcel.writeString(answer)
            }

            override fun describeContents(): Int = 0

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<FaqModel> {
                    override fun createFromParcel(parcel: Parcel): FaqModel = FaqModel(parcel)
                    override fun newArray(size: Int): Array<FaqModel?> = arrayOfNulls(size)
                }
            }
        }

        /**
         * Reads the presence int before the list, so a null list comes back as null and not as an
         * empty list.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            if (parcel.readInt() != 0) parcel.createTypedArrayList(FaqModel.CREATOR) else null
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(faqHeader)
            // Writes 1 and the list, or only 0 when the list is null; the constructor above relies
            // on this flag.
            if (faqList != null) { parcel.writeInt(1); parcel.writeTypedList(faqList) }
            else { parcel.writeInt(0) }
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<FaqInfo> {
                override fun createFromParcel(parcel: Parcel): FaqInfo = FaqInfo(parcel)
                override fun newArray(size: Int): Array<FaqInfo?> = arrayOfNulls(size)
            }
        }
    }

    @Keep
    data class ModalInfo(
        @SerializedName("title") val title: TextHolder? = null,
        @SerializedName("s_title") val subTitle: TextHolder? = null,
        @SerializedName("timer") val timer: TextHolder? = null,
        @SerializedName("icon_tag") val iconTag: String? = "",
        @SerializedName("b_url") val gradientColorUrl: String? = ""
    ) : Parcelable {
        /**
         * Text with an optional colour; the text is read from "text" or, if that is absent,
         * "t_text".
         */
        data class TextHolder(
            @SerializedName("text_colour") val color: String?,
            @SerializedName(alternate = ["t_text"], value = "text") val text: String?
        ) : Parcelable {
            constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString())

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(color)
                parcel.writeString(text)
            }

            override fun describeContents(): Int = 0

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<TextHolder> {
                    override fun createFromParcel(parcel: Parcel): TextHolder = TextHolder(parcel)
                    override fun newArray(size: Int): Array<TextHolder?> = arrayOfNulls(size)
                }
            }
        }

        /**
         * Reads three flag-prefixed TextHolders for title, subtitle and timer, then the two
         * strings, mirroring writeToParcel below.
         */
        constructor(parcel: Parcel) : this(
            if (parcel.readInt() != 0) TextHolder.CREATOR.createFromParcel(parcel) else null,
            if (parcel.readInt() != 0) TextHolder.CREATOR.createFromParcel(parcel) else null,
            if (parcel.readInt() != 0) TextHolder.CREATOR.createFromParcel(parcel) else null,
            parcel.readString(),
            parcel.readString()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Each TextHolder is written inline after a flag of 1, with no class name, which is
            // why the constructor rebuilds it through TextHolder.CREATOR.
            if (title != null) { parcel.writeInt(1); title.writeToParcel(parcel, flags) }
            else { parcel.writeInt(0) }
            if (subTitle != null) { parcel.writeInt(1); subTitle.writeToParcel(parcel, flags) }
            else { parcel.writeInt(0) }
            if (timer != null) { parcel.writeInt(1); timer.writeToParcel(parcel, flags) }
            else { parcel.writeInt(0) }
            // writeString accepts null, so a null iconTag or gradientColorUrl survives the round
            // trip as null.
            parcel.writeString(iconTag)
            parcel.writeString(gradientColorUrl)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<ModalInfo> {
                override fun createFromParcel(parcel: Parcel): ModalInfo = ModalInfo(parcel)
                override fun newArray(size: Int): Array<ModalInfo?> = arrayOfNulls(size)
            }
        }
    }

    companion object {
        /**
         * Converts a raw response body into a [BaseResponse]; null if the body is missing or conversion fails.
         */
        fun parse(body: ResponseBody?): BaseResponse<*>? {
            // Any exception from building Retrofit or from conversion is swallowed and yields
            // null, the same result as a null body.
            return try {
                body?.let {
                    // Builds a Retrofit instance on each call and asks it for a converter for the
                    // raw BaseResponse class. No type argument is given, so what the payload holds
                    // depends on that converter's untyped handling.
                    HttpClientProvider.getInstance().createRetrofit()
                        .responseBodyConverter<Any>(BaseResponse::class.java, emptyArray<Annotation>()).convert(body) as BaseResponse<*>?
                }
            } catch (e: Exception) { null }
        }
    }
}
