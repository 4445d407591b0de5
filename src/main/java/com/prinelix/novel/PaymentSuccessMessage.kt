/*
 * Models a payment-success screen configuration that Gson fills from the JSON keys named in each
 * @SerializedName and that moves between Android components as a Parcelable. PaymentSuccessMessage
 * holds text, two optional CtaModel buttons, an optional PaymentSuccessMedia and event names, and
 * the media in turn holds an optional Dimensions block. At each level, writeToParcel writes fields
 * in a fixed order and a matching Creator reads them back in the same order, with a leading 0 or 1
 * int marking whether a nullable nested object or Int follows. A change to field order on one side
 * must be mirrored on the other, or every later read is shifted.
 */
package com.prinelix.novel

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

@Keep
@StabilityInferred(parameters = 0)
data class PaymentSuccessMessage(
    @SerializedName("heading")
    val heading: String? = null,
    @SerializedName("sub_heading")
    val subHeading: String? = null,
    @SerializedName("highlight_text")
    val highlightedText: String? = null,
    @SerializedName("primary_cta")
    val primaryCta: CtaModel? = null,
    @SerializedName("secondary_cta")
    val secondaryCta: CtaModel? = null,
    @SerializedName("media")
    val media: PaymentSuccessMedia? = null,
    @SerializedName("screen_load_events")
    val screenLoadEvents: List<String>? = null,
    @SerializedName("is_force_config")
    val isForceConfig: Boolean = false,
    @SerializedName("current_balance")
    val currentBalance:String?=null,
    @SerializedName("primary_cta_text")
    val primaryCtaText:String?=null,
    @SerializedName("swipe_left_event")
    val swipeLeftEvent: String? = null,
    @SerializedName("swipe_right_event")
    val swipeRightEvent: String? = null
): Parcelable {
    /**
     * Media block of the message. imageType is the only var, so it can be reassigned after
     * parsing. Unlike the other fields here, dimensions has no default value and must be passed
     * when built in code.
     */
    @Keep
    @StabilityInferred(parameters = 0)
    data class PaymentSuccessMedia(
        @SerializedName("media_url")
        val mediaUrl: String? = null,
        @SerializedName("media_type")
        val mediaType: String? = null,
        @SerializedName("ratio")
        val ratio: String? = null,
        @SerializedName("view_id_event")
        val viewIdEvent: String? = null,
        @SerializedName("image_type")
        var imageType: String? = null,
        @SerializedName("dimensions")
        val dimensions: Dimensions?
    ) : Parcelable {
        /**
         * Layout sizes as nullable Ints. Only startPadding has a default, so code that constructs
         * this directly must pass the other eight arguments.
         */
        @Keep
        @StabilityInferred(parameters = 1)
        data class Dimensions(
            @SerializedName("width")
            val width: Int?,
            @SerializedName("top_padding")
            val topPadding: Int?,
            @SerializedName("bottom_padding")
            val bottomPadding: Int?,
            @SerializedName("start_padding")
            val startPadding: Int? = null,
            @SerializedName("end_padding")
            val endPadding: Int?,
            @SerializedName("top_margin")
            val topMargin: Int?,
            @SerializedName("bottom_margin")
            val bottomMargin: Int?,
            @SerializedName("start_margin")
            val startMargin: Int?,
            @SerializedName("end_margin")
            val endMargin: Int?
        ) : Parcelable {

            /**
             * Returns 0 because no file descriptors are written into the parcel; the other two
             * describeContents overrides below do the same.
             */
            override fun describeContents(): Int {
                return 0
            }

            /**
             * Writes the nine fields in constructor order, each as a presence flag followed by its
             * value only when non-null. Example: width 360 with all others null writes 1, 360,
             * then eight 0s, which is ten ints in all.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.run {
                    // width is a val, so this null check smart-casts it to Int for the writeInt
                    // call in the else branch.
                    if (width == null) {
                        this.writeInt(0)
                    }else{
                        this.writeInt(1)
                        this.writeInt(width)
                    }
                    if (topPadding == null) {
                        this.writeInt(0)
                    }else{
                        this.writeInt(1)
                        this.writeInt(topPadding)
                    }
                    if (bottomPadding == null) {
                        this.writeInt(0)
                    }else{
                        this.writeInt(1)
                        this.writeInt(bottomPadding)
                    }
                    if (startPadding == null) {
                        this.writeInt(0)
                    }else{
                        this.writeInt(1)
                        this.writeInt(startPadding)
                    }
                    if (endPadding == null) {
                        this.writeInt(0)
                    }else{
                        this.writeInt(1)
                        this.writeInt(endPadding)
                    }
                    if (topMargin == null) {
                        this.writeInt(0)
                    }else{
                        this.writeInt(1)
                        this.writeInt(topMargin)
                    }
                    if (bottomMargin == null) {
                        this.writeInt(0)
                    }else{
                        this.writeInt(1)
                        this.writeInt(bottomMargin)
                    }
                    if (startMargin == null) {
                        this.writeInt(0)
                    }else{
                        this.writeInt(1)
                        this.writeInt(startMargin)
                    }
                    if (endMargin == null) {
                        this.writeInt(0)
                    }else{
                        this.writeInt(1)
                        this.writeInt(endMargin)
                    }

                }
            }

            /**
             * Reads back the stream produced by Dimensions.writeToParcel.
             */
            class DimensionsCreator:Parcelable.Creator<Dimensions>{
                /**
                 * Kotlin evaluates arguments left to right, so each flag is read just before its
                 * value and before the next field's flag. A 0 flag yields null and reads nothing
                 * more. Argument positions must stay in constructor order, width through
                 * endMargin.
                 */
                override fun createFromParcel(parcel: Parcel): Dimensions {
                    return with(parcel){
                        Dimensions(
                            if (parcel.readInt()==0) null else parcel.readInt(),
                            if (parcel.readInt()==0) null else parcel.readInt(),
                            if (parcel.readInt()==0) null else parcel.readInt(),
                            if (parcel.readInt()==0) null else parcel.readInt(),
                            if (parcel.readInt()==0) null else parcel.readInt(),
                            if (parcel.readInt()==0) null else parcel.readInt(),
                            if (parcel.readInt()==0) null else parcel.readInt(),
                            if (parcel.readInt()==0) null else parcel.readInt(),
                            if (parcel.readInt()==0) null else parcel.readInt(),
                        )
                    }
                }

                /**
                 * Required by Parcelable.Creator for building typed arrays; every slot starts as
                 * null.
                 */
                override fun newArray(size: Int): Array<Dimensions?> {
                    return arrayOfNulls<Dimensions>(size)
                }

            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Dimensions> = DimensionsCreator()

            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The five strings go straight in because writeString accepts null. Dimensions is then
         * written inline after a flag rather than through writeParcelable, so no class name is
         * stored and the reader must call the creator itself.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.run {
                writeString(mediaUrl)
                writeString(mediaType)
                writeString(ratio)
                writeString(viewIdEvent)
                writeString(imageType)
                // Example: with no dimensions, the record ends with a single 0 after the five
                // strings.
                if (dimensions==null) writeInt(0)
                else {
                    writeInt(1)
                    dimensions.writeToParcel(parcel,flags)
                }

            }
        }

        class PaymentSuccessMediaCreator : Parcelable.Creator<PaymentSuccessMedia>{
            /**
             * Reads the five strings in write order, then calls Dimensions.CREATOR directly only
             * when the flag is nonzero, mirroring the inline write above.
             */
            override fun createFromParcel(source: Parcel): PaymentSuccessMedia {
                return with(source){
                    PaymentSuccessMedia(
                        readString(),
                        readString(),
                        readString(),
                        readString(),
                        readString(),
                        if (readInt()==0) null else Dimensions.CREATOR.createFromParcel(source)
                    )
                }
            }

            /**
             * Array factory required by Parcelable.Creator; all slots start as null.
             */
            override fun newArray(size: Int): Array<PaymentSuccessMedia?> {
                return arrayOfNulls<PaymentSuccessMedia>(size)
            }

        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<PaymentSuccessMedia> = PaymentSuccessMediaCreator()

        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order here is the wire format read by PaymentSuccessMessageCreator: three strings,
     * three flagged nested objects, the string list, the Boolean as an int, then four strings.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(heading)
            writeString(subHeading)
            writeString(highlightedText)
            // Each nested object is written inline after a 1 flag, so the reader must invoke the
            // matching creator without first reading a class name.
            if (primaryCta==null) writeInt(0)
            else {
                writeInt(1)
                primaryCta.writeToParcel(parcel,flags)
            }
            if (secondaryCta==null) writeInt(0)
            else {
                writeInt(1)
                secondaryCta.writeToParcel(parcel,flags)
            }
            if (media==null) writeInt(0)
            else {
                writeInt(1)
                media.writeToParcel(parcel,flags)
            }
            // writeStringList also records a null list, which createStringArrayList on the reading
            // side returns as null rather than as an empty list.
            writeStringList(screenLoadEvents)
            // The Boolean is stored as 1 or 0. The reader treats any nonzero value as true.
            writeInt(if (isForceConfig) 1 else 0)
            writeString(currentBalance)
            writeString(primaryCtaText)
            writeString(swipeLeftEvent)
            writeString(swipeRightEvent)
        }
    }

    class PaymentSuccessMessageCreator : Parcelable.Creator<PaymentSuccessMessage>{
        /**
         * Both CTA slots get CtaModel's CREATOR from kotlinx.parcelize parcelableCreator. The
         * media check is written as != 0 but has the same meaning as the == 0 checks above it.
         * Arguments are again evaluated left to right, matching the write order.
         */
        override fun createFromParcel(source: Parcel): PaymentSuccessMessage {
            return with(source){
                PaymentSuccessMessage(
                    readString(),
                    readString(),
                    readString(),
                    if (readInt()==0) null else parcelableCreator<CtaModel>().createFromParcel(source),
                    if (readInt()==0) null else parcelableCreator<CtaModel>().createFromParcel(source),
                    if (readInt()!=0) PaymentSuccessMedia.CREATOR.createFromParcel(source) else null,
                    createStringArrayList(),
                    (readInt()!=0),
                    readString(),
                    readString(),
                    readString(),
                    readString()
                )
            }
        }

        /**
         * Array factory for this type; every element is null until filled.
         */
        override fun newArray(size: Int): Array<PaymentSuccessMessage?> {
            return arrayOfNulls<PaymentSuccessMessage>(size)
        }
    }

    /**
     * Static CREATOR that Android uses to rebuild the message from a parcel; it delegates to
     * PaymentSuccessMessageCreator above.
     */
    companion object{
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentSuccessMessage> = PaymentSuccessMessageCreator()
    }
}
