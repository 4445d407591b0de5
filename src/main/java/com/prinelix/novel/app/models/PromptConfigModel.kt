/*
 * Holds a prompt screen's setup parsed by Gson: an image string, a heading and subheading, each
 * with text and color, and a primary and secondary call-to-action button. The nested types are
 * Serializable and Parcelable, so the whole object can be passed between Android components. The
 * outer parcel layout is the image string, then one 0/1 presence flag before each of the four
 * nested objects, followed by that object's own strings. The parcel constructor and writeToParcel
 * must keep exactly the same order, or every later value is read into the wrong field.
 */
package com.prinelix.novel.app.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class PromptConfigModel(

    @SerializedName("image")
    var image: String? = null,

    @SerializedName("heading")
    var heading: Text? = Text(),

    @SerializedName("sub_heading")
    var subHeading: Text? = Text(),

    @SerializedName("primary_cta")
    var primaryCta: Cta? = Cta(),

    @SerializedName("secondary_cta")
    var secondaryCta: Cta? = Cta()

): Data(), Serializable, Parcelable {

    /**
     * Reads each flag before deciding whether to build a nested object. For example, a null
     * heading was written as just 0, so reading 0 returns null without consuming any Text strings.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else Text(parcel),
        if (parcel.readInt() == 0) null else Text(parcel),
        if (parcel.readInt() == 0) null else Cta(parcel),
        if (parcel.readInt() == 0) null else Cta(parcel))

    /**
     * Writes 1 before a present object so the constructor knows to read its fields. The null check
     * and the flag keep the stream aligned when a JSON payload left a field null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(image)
        if (heading == null) dest.writeInt(0) else {
            dest.writeInt(1)
            heading?.writeToParcel(dest, flags)
        }
        if (subHeading == null) dest.writeInt(0) else {
            dest.writeInt(1)
            subHeading?.writeToParcel(dest, flags)
        }
        if (primaryCta == null) dest.writeInt(0) else {
            dest.writeInt(1)
            primaryCta?.writeToParcel(dest, flags)
        }
        if (secondaryCta == null) dest.writeInt(0) else {
            dest.writeInt(1)
            secondaryCta?.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Kotlin exposes a companion object named CREATOR as the static CREATOR field that Android's
     * Parcelable mechanism looks up.
     */
    companion object CREATOR : Parcelable.Creator<PromptConfigModel> {
        override fun createFromParcel(parcel: Parcel): PromptConfigModel {
            return PromptConfigModel(parcel)
        }

        override fun newArray(size: Int): Array<PromptConfigModel?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Heading text plus a color string, parceled as two strings in declaration order.
     */
    data class Text(

        @SerializedName("text")
        var text: String? = null,

        @SerializedName("color")
        var color: String? = null

    ): Serializable, Parcelable {
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString())

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(text)
            dest.writeString(color)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Text> {
            override fun createFromParcel(parcel: Parcel): Text {
                return Text(parcel)
            }

            override fun newArray(size: Int): Array<Text?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Button settings, all nullable strings, written and read as seven strings in declaration
     * order; moving one field on only one side shifts every value after it.
     */
    data class Cta(
        @SerializedName("text")
        var text: String? = null,

        @SerializedName("icon")
        var icon: String? = null,

        @SerializedName("t_color")
        var tColor: String? = null,

        @SerializedName("bg_color")
        var bgColor: String? = null,

        @SerializedName("bdr_color")
        var bdrColor: String? = null,

        @SerializedName("underline")
        var underline: String? = null,

        @SerializedName("click_url")
        var clickUrl: String? = null
    ): Serializable, Parcelable {
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString())

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(text)
            dest.writeString(icon)
            dest.writeString(tColor)
            dest.writeString(bgColor)
            dest.writeString(bdrColor)
            dest.writeString(underline)
            dest.writeString(clickUrl)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Cta> {
            override fun createFromParcel(parcel: Parcel): Cta {
                return Cta(parcel)
            }

            override fun newArray(size: Int): Array<Cta?> {
                return arrayOfNulls(size)
            }
        }
    }
}
