/*
 * Holds the payment-success screen content that Gson fills from snake_case JSON keys, and lets
 * Android pass it between components through a Parcel. The outer class writes its two strings,
 * then each optional nested object behind an int presence flag, then the string list and the
 * boolean as an int. Its CREATOR reads the values back in exactly that order. CtaModel and
 * PaymentSuccessMedia each write four nullable strings and read them back by position, so any
 * field added or moved must change both writeToParcel and createFromParcel together.
 */
package com.prinelix.novel.app.wallet.model

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
data class PaymentSuccessMessage(
    @SerializedName("heading")
    val heading: String? = null,
    @SerializedName("sub_heading")
    val subHeading: String? = null,
    @SerializedName("primary_cta")
    val primaryCta: CtaModel? = null,
    @SerializedName("secondary_cta")
    val secondaryCta: CtaModel? = null,
    @SerializedName("media")
    val media: PaymentSuccessMedia? = null,
    @SerializedName("screen_load_events")
    val screenLoadEvents: List<String>? = null,
    @SerializedName("is_force_config")
    val isForceConfig: Boolean = false
) : Parcelable {

    @StabilityInferred(parameters = 1)
    data class CtaModel(
        @SerializedName("text")
        val text: String? = null,
        @SerializedName("action_url")
        val actionUrl: String? = null,
        @SerializedName("color")
        val color: String? = null,
        @SerializedName("view_id_event")
        val viewIdEvent: String? = null
    ) : Parcelable {

        /**
         * The four strings are written in constructor order, and createFromParcel passes them back
         * positionally. Swapping two writes without swapping the reads would, for example, put the
         * action URL into text. writeString accepts null, so absent values come back as null.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(text)
            parcel.writeString(actionUrl)
            parcel.writeString(color)
            parcel.writeString(viewIdEvent)
        }

        override fun describeContents() = 0

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<CtaModel> {
                override fun createFromParcel(parcel: Parcel): CtaModel {
                    return CtaModel(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString()
                    )
                }

                // Returns an array of the requested size with every slot null, for the framework
                // to fill.
                override fun newArray(size: Int): Array<CtaModel?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    @StabilityInferred(parameters = 1)
    data class PaymentSuccessMedia(
        @SerializedName("media_url")
        val mediaUrl: String? = null,
        @SerializedName("media_type")
        val mediaType: String? = null,
        @SerializedName("ratio")
        val ratio: String? = null,
        @SerializedName("view_id_event")
        val viewIdEvent: String? = null
    ) : Parcelable {

        /**
         * The order mediaUrl, mediaType, ratio, viewIdEvent must match the positional reads in
         * createFromParcel below.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(mediaUrl)
            parcel.writeString(mediaType)
            parcel.writeString(ratio)
            parcel.writeString(viewIdEvent)
        }

        override fun describeContents() = 0

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<PaymentSuccessMedia> {
                override fun createFromParcel(parcel: Parcel): PaymentSuccessMedia {
                    return PaymentSuccessMedia(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<PaymentSuccessMedia?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(heading)
        parcel.writeString(subHeading)
        // The nested writeToParcel methods write no marker of their own, so a 0 or 1 flag precedes
        // each one. For example, with primaryCta null and secondaryCta set, the parcel gets 0,
        // then 1 followed by four strings.
        if (primaryCta == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            primaryCta.writeToParcel(parcel, flags)
        }
        if (secondaryCta == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            secondaryCta.writeToParcel(parcel, flags)
        }
        if (media == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            media.writeToParcel(parcel, flags)
        }
        // writeStringList also records a null list, and createStringArrayList then returns null,
        // so a missing list stays null.
        parcel.writeStringList(screenLoadEvents)
        // The boolean is stored as 1 or 0. The reader treats any nonzero int as true.
        parcel.writeInt(if (isForceConfig) 1 else 0)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PaymentSuccessMessage> {
            override fun createFromParcel(parcel: Parcel): PaymentSuccessMessage {
                // Kotlin evaluates these arguments left to right, which matches the write order.
                // Each readInt consumes a presence flag before the nested CREATOR reads that
                // object's strings, and a 0 flag yields null without reading anything more.
                return PaymentSuccessMessage(
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else CtaModel.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else CtaModel.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else PaymentSuccessMedia.CREATOR.createFromParcel(parcel),
                    parcel.createStringArrayList(),
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<PaymentSuccessMessage?> {
                return arrayOfNulls(size)
            }
        }
    }
}
