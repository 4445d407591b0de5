package com.prinelix.novel.app.wallet.model

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import ib.c_2

@StabilityInferred(parameters = 0)
data class PaymentSuccessMessage(
    @c_2("heading")
    val heading: String? = null,
    @c_2("sub_heading")
    val subHeading: String? = null,
    @c_2("primary_cta")
    val primaryCta: CtaModel? = null,
    @c_2("secondary_cta")
    val secondaryCta: CtaModel? = null,
    @c_2("media")
    val media: PaymentSuccessMedia? = null,
    @c_2("screen_load_events")
    val screenLoadEvents: List<String>? = null,
    @c_2("is_force_config")
    val isForceConfig: Boolean = false
) : Parcelable {

    @StabilityInferred(parameters = 1)
    data class CtaModel(
        @c_2("text")
        val text: String? = null,
        @c_2("action_url")
        val actionUrl: String? = null,
        @c_2("color")
        val color: String? = null,
        @c_2("view_id_event")
        val viewIdEvent: String? = null
    ) : Parcelable {

        /**
         * All four fields are strings, so swapping this order and the CREATOR argument order still
         * compiles but silently mixes the values.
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

                override fun newArray(size: Int): Array<CtaModel?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    @StabilityInferred(parameters = 1)
    data class PaymentSuccessMedia(
        @c_2("media_url")
        val mediaUrl: String? = null,
        @c_2("media_type")
        val mediaType: String? = null,
        @c_2("ratio")
        val ratio: String? = null,
        @c_2("view_id_event")
        val viewIdEvent: String? = null
    ) : Parcelable {

        /**
         * This order must match the constructor arguments in createFromParcel, which has four
         * string slots.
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
        // A flag of 0 marks null; the reader treats any nonzero flag as present.
        if (primaryCta == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The nested object is written inline, without a class name, so the reader must call
            // CtaModel.CREATOR directly rather than a generic parcelable read.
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
        // A null list and an empty list stay distinct here: null reads back as null, empty as an
        // empty list.
        parcel.writeStringList(screenLoadEvents)
        // The reader takes any nonzero value as true.
        parcel.writeInt(if (isForceConfig) 1 else 0)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PaymentSuccessMessage> {
            // Reads must follow writeToParcel exactly: two strings, then a 0/1 flag before each
            // nested object, then the list and the boolean. Reordering either side shifts every
            // later read.
            override fun createFromParcel(parcel: Parcel): PaymentSuccessMessage {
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
