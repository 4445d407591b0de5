/*
 * Holds the payment-success screen's server configuration, filled from JSON through the Gson key
 * names, and flattens it into an Android Parcel so it can be passed between components. Each
 * nested type writes its fields in a fixed order and reads them back in the same order, either in
 * a secondary constructor or in its CREATOR. A nullable object, number or array is preceded by a
 * one-int presence flag, and arrays and lists also write their element count before their
 * elements. A reader that gets out of step with its writer shifts every later value, so both sides
 * must change together.
 */
package com.prinelix.novel.app.ads_comics.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.prinelix.novel.app.wallet.model.WalletPlan
import kotlinx.parcelize.parcelableCreator

@Keep
data class PaymentSuccessMessage @JvmOverloads constructor(
    @SerializedName("heading") val heading: String? = null,
    @SerializedName("sub_heading") val subHeading: String? = null,
    @SerializedName("sub_heading_text_color") val subHeadingTextColor: String? = null,
    @SerializedName("highlight_text") val highlightedText: String? = null,
    @SerializedName("highlight_text_color") val highlightedTextColor: String? = null,
    @SerializedName("current_coin_balance_label_text") val currCoinBalanceLabelText: String? = null,
    @SerializedName("primary_cta") val primaryCta: CtaModel? = null,
    @SerializedName("secondary_cta") val secondaryCta: CtaModel? = null,
    @SerializedName("media") val media: PaymentSuccessMedia? = null,
    @SerializedName("center_media") val centerMedia: PaymentSuccessMedia? = null,
    @SerializedName("center_title") val centerTitle: String? = null,
    @SerializedName("screen_load_events") val screenLoadEvents: List<String>? = null,
    @SerializedName("screen_load_event") val screenLoadEvent: String? = null,
    @SerializedName("is_force_config") val isForceConfig: Boolean = false,
    @SerializedName("current_balance") val currentBalance: Int? = 0,
    @SerializedName("primary_cta_text") val primaryCtaText: String? = null,
    @SerializedName("swipe_left_event") val swipeLeftEvent: String? = null,
    @SerializedName("swipe_right_event") val swipeRightEvent: String? = null,
    @SerializedName("featured_text") val featuredText: String? = null,
    @SerializedName("featured_icon") val featuredIcon: String? = null,
    @SerializedName("description") val description: Array<Description>? = null,
    @SerializedName("booster_pack_data") val boosterPackData: BoosterPackData? = null,
    @SerializedName("show_multi_profile_benefits") val toShowMultiProfileBenefits: Boolean = false,
    @SerializedName("auto_debit") val autoDebit: UnlockEpisodeAutoDebitInfo? = null
) : Parcelable {

    // Holds three strings, written and read in declaration order; BoosterPackData uses this type
    // for both its validity and its limit entries.
    @Keep
    data class ValidityNudge(
        @SerializedName("title") val title: String? = null,
        @SerializedName("img_url") val imgUrl: String? = null,
        @SerializedName("txt_color") val txtColor: String? = null,
    ): Parcelable {
        /**
         * Reads title, imgUrl and txtColor in exactly the order writeToParcel writes them;
         * swapping two reads would silently exchange their values.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            parcel.writeString(imgUrl)
            parcel.writeString(txtColor)
        }

        /**
         * Zero tells the framework that no file descriptors or other special objects are in the
         * parcel.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Naming the companion CREATOR gives the outer class the static CREATOR field that Android
         * looks up by reflection when it unparcels this type.
         */
        companion object CREATOR : Parcelable.Creator<ValidityNudge> {
            override fun createFromParcel(parcel: Parcel): ValidityNudge {
                return ValidityNudge(parcel)
            }

            /**
             * Lets Parcel readers allocate a typed array whose slots start as null before they are
             * filled.
             */
            override fun newArray(size: Int): Array<ValidityNudge?> {
                return arrayOfNulls(size)
            }
        }
    }

    // Has the same three-string parcel layout as ValidityNudge; BoosterPackData writes a list of
    // these after a flag and a count.
    @Keep
    data class PackStatusHeader(
        @SerializedName("title") val title: String? = null,
        @SerializedName("img_url") val imgUrl: String? = null,
        @SerializedName("expiry_txt") val expiryText: String? = null
    ): Parcelable {
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            parcel.writeString(imgUrl)
            parcel.writeString(expiryText)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<PackStatusHeader> {
            override fun createFromParcel(parcel: Parcel): PackStatusHeader {
                return PackStatusHeader(parcel)
            }

            override fun newArray(size: Int): Array<PackStatusHeader?> {
                return arrayOfNulls(size)
            }
        }
    }

    // imageType is the only var here, so it can be changed after construction, and equals and
    // hashCode use whatever value it holds at the time.
    @Keep
    data class PaymentSuccessMedia(
        @SerializedName("media_url") val mediaUrl: String? = null,
        @SerializedName("media_type") val mediaType: String? = null,
        @SerializedName("ratio") val ratio: String? = null,
        @SerializedName("view_id_event") val viewIdEvent: String? = null,
        @SerializedName("image_type") var imageType: String? = null,
        @SerializedName("dimensions") val dimensions: Dimensions? = null
    ) : Parcelable {
        /**
         * Writes five strings, which Parcel.writeString handles even when they are null, then a
         * flag and the Dimensions payload only when dimensions is present.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(mediaUrl)
            dest.writeString(mediaType)
            dest.writeString(ratio)
            dest.writeString(viewIdEvent)
            dest.writeString(imageType)
            if (dimensions != null) {
                dest.writeInt(1)
                dimensions.writeToParcel(dest, flags)
            }else{
                dest.writeInt(0)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<PaymentSuccessMedia> {
            /**
             * Kotlin evaluates constructor arguments from left to right, so these inline reads
             * consume the parcel in the same order writeToParcel filled it.
             */
            override fun createFromParcel(parcel: Parcel): PaymentSuccessMedia {
                return PaymentSuccessMedia(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else Dimensions.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<PaymentSuccessMedia?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Only startPadding has a default, so any code that builds a Dimensions must pass the
         * other eight values, even when they are null.
         */
        @Keep
        data class Dimensions(
            @SerializedName("width") val width: Int?,
            @SerializedName("top_padding") val topPadding: Int?,
            @SerializedName("bottom_padding") val bottomPadding: Int?,
            @SerializedName("start_padding") val startPadding: Int? = null,
            @SerializedName("end_padding") val endPadding: Int?,
            @SerializedName("top_margin") val topMargin: Int?,
            @SerializedName("bottom_margin") val bottomMargin: Int?,
            @SerializedName("start_margin") val startMargin: Int?,
            @SerializedName("end_margin") val endMargin: Int?,
        ) : Parcelable {
            /**
             * Writes each of the nine values as a flag followed, only when present, by the int
             * itself; for example, width 360 with a null topPadding writes 1, 360, 0, and then
             * continues with bottomPadding.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {

                if (width != null) {
                    dest.writeInt(1)
                    dest.writeInt(width)
                }else{
                    dest.writeInt(0)
                }

                if (topPadding != null) {
                    dest.writeInt(1)
                    dest.writeInt(topPadding)
                }else{
                    dest.writeInt(0)
                }

                if (bottomPadding != null) {
                    dest.writeInt(1)
                    dest.writeInt(bottomPadding)
                }else{
                    dest.writeInt(0)
                }

                if (startPadding != null) {
                    dest.writeInt(1)
                    dest.writeInt(startPadding)
                }else{
                    dest.writeInt(0)
                }

                if (endPadding != null) {
                    dest.writeInt(1)
                    dest.writeInt(endPadding)
                }else{
                    dest.writeInt(0)
                }

                if (topMargin != null) {
                    dest.writeInt(1)
                    dest.writeInt(topMargin)
                }else{
                    dest.writeInt(0)
                }
                if (bottomMargin != null) {
                    dest.writeInt(1)
                    dest.writeInt(bottomMargin)
                }else{
                    dest.writeInt(0)
                }
                if (startMargin != null) {
                    dest.writeInt(1)
                    dest.writeInt(startMargin)
                }else{
                    dest.writeInt(0)
                }
                if (endMargin != null) {
                    dest.writeInt(1)
                    dest.writeInt(endMargin)
                }else{
                    dest.writeInt(0)
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<Dimensions> {

                /**
                 * In each argument the flag is read first and the value only when the flag is
                 * non-zero, so a null field takes up one int and a present field takes up two.
                 */
                override fun createFromParcel(parcel: Parcel): Dimensions {
                    return Dimensions(
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        if (parcel.readInt() == 0) null else parcel.readInt()
                    )
                }

                /**
                 * Gives typed, null-filled arrays to callers that read arrays of Dimensions.
                 */
                override fun newArray(size: Int): Array<Dimensions?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    // Nullable values are preceded by a presence flag: 1 when written, 0 when null.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // These six strings need no presence flag, because Parcel.writeString stores null as a
        // marker that readString turns back into null.
        dest.writeString(heading)
        dest.writeString(subHeading)
        dest.writeString(subHeadingTextColor)
        dest.writeString(highlightedText)
        dest.writeString(highlightedTextColor)
        dest.writeString(currCoinBalanceLabelText)

        // CtaModel writes its own payload; the reader rebuilds it through the kotlinx.parcelize
        // creator, so CtaModel's write and read sides must agree for everything after this point
        // to line up.
        if (primaryCta != null) {
            dest.writeInt(1)
            primaryCta.writeToParcel(dest, flags)
        }else{
            dest.writeInt(0)
        }

        if (secondaryCta != null) {
            dest.writeInt(1)
            secondaryCta.writeToParcel(dest, flags)
        }else{
            dest.writeInt(0)
        }

        // Both media and centerMedia use PaymentSuccessMedia's layout of five strings plus the
        // optional Dimensions block.
        if (media != null) {
            dest.writeInt(1)
            media.writeToParcel(dest, flags)
        }else{
            dest.writeInt(0)
        }

        if (centerMedia != null) {
            dest.writeInt(1)
            centerMedia.writeToParcel(dest, flags)
        }else{
            dest.writeInt(0)
        }

        dest.writeString(centerTitle)
        // writeStringList stores null as a marker as well, and createStringArrayList on the read
        // side returns either null or an ArrayList with the same strings.
        dest.writeStringList(screenLoadEvents)
        dest.writeString(screenLoadEvent)
        // The Boolean is stored as 1 or 0, and the reader treats any non-zero value as true.
        dest.writeInt(if (isForceConfig) 1 else 0)

        // A null currentBalance round-trips as null, not as the constructor default of 0, because
        // the flag path passes null explicitly.
        if (currentBalance != null) {
            dest.writeInt(1)
            dest.writeInt(currentBalance)
        }else{
            dest.writeInt(0)
        }

        dest.writeString(primaryCtaText)
        dest.writeString(swipeLeftEvent)
        dest.writeString(swipeRightEvent)
        dest.writeString(featuredText)
        dest.writeString(featuredIcon)

        // Writes the flag, then the count, then each element's two strings; two descriptions give
        // 1, 2, text, url, text, url, and the reader sizes its Array from that count.
        if(description != null){
            dest.writeInt(1)
            dest.writeInt(description.size)
            for (i in description.indices) {
                description[i].writeToParcel(dest, flags)
            }
        }else{
            dest.writeInt(0)
        }

        // BoosterPackData may itself contain nested flags and lists, so its whole block must stay
        // between the description block and the multi-profile Boolean.
        if (boosterPackData != null) {
            dest.writeInt(1)
            boosterPackData.writeToParcel(dest, flags)
        }else{
            dest.writeInt(0)
        }
        // Same 1/0 encoding as isForceConfig, read back with a non-zero test.
        dest.writeInt(if (toShowMultiProfileBenefits) 1 else 0)

        // autoDebit is written last; UnlockEpisodeAutoDebitInfo.CREATOR must consume exactly what
        // its writeToParcel wrote, or the parcel cursor ends in the wrong place for anything
        // written after this object.
        if (autoDebit != null) {
            dest.writeInt(1)
            autoDebit.writeToParcel(dest, flags)
        }else{
            dest.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PaymentSuccessMessage> {
        override fun createFromParcel(parcel: Parcel): PaymentSuccessMessage {
            // The arguments mirror writeToParcel one field at a time: six strings, four flagged
            // objects, the title, the string list, the event string, the Boolean, the flagged
            // balance, five strings, the flagged description array, the booster pack, the Boolean
            // and the flagged autoDebit. Adding a field means inserting it at the same position on
            // both sides.
            return PaymentSuccessMessage(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if(parcel.readInt() == 0) null else parcelableCreator<CtaModel>().createFromParcel(parcel),
                if(parcel.readInt() == 0) null else parcelableCreator<CtaModel>().createFromParcel(parcel),
                if(parcel.readInt() == 0) null else PaymentSuccessMedia.CREATOR.createFromParcel(parcel),
                if(parcel.readInt() == 0) null else PaymentSuccessMedia.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.readString(),
                parcel.readInt() != 0,
                if(parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if(parcel.readInt() == 0) null else { Array(parcel.readInt()) { Description(parcel) } },
                if(parcel.readInt() == 0) null else BoosterPackData.CREATOR.createFromParcel(parcel),
                (parcel.readInt() != 0),
                if(parcel.readInt() == 0) null else UnlockEpisodeAutoDebitInfo.CREATOR.createFromParcel(parcel),
            )
        }

        /**
         * Provides typed, null-filled arrays for readers that build arrays of
         * PaymentSuccessMessage.
         */
        override fun newArray(size: Int): Array<PaymentSuccessMessage?> {
            return arrayOfNulls(size)
        }
    }

    // text has no default, so callers must pass it; on the parcel it is two strings, with no
    // presence flag, because writeString covers null.
    @Keep
    data class Description(
        @SerializedName("text") val text: String?,
        @SerializedName("text_image_url") val textImageUrl: String? = null
    ): Parcelable {
        /**
         * The top-level reader calls this constructor directly for each array element, so its
         * reads must stay in line with writeToParcel below.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(text)
            parcel.writeString(textImageUrl)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Description> {
            override fun createFromParcel(parcel: Parcel): Description {
                return Description(parcel)
            }

            override fun newArray(size: Int): Array<Description?> {
                return arrayOfNulls(size)
            }
        }
    }

    // plans and packStatusHeader have no defaults, so every constructor call must pass them, even
    // when they are null.
    @Keep
    data class BoosterPackData(
        @SerializedName("title") val title: String? = null,
        @SerializedName("validity") val validityNudge: ValidityNudge? = null,
        @SerializedName("limit") val limitNudge: ValidityNudge? = null,
        @SerializedName("payment_gateway") val preferredPG: String? = null,
        @SerializedName("plans") val plans: ArrayList<WalletPlan>?,
        @SerializedName("packs_status_header") val packStatusHeader: ArrayList<PackStatusHeader>?,
        @SerializedName("booster_pack_cta") val boosterPackCta: CtaModel? = null,
    ): Parcelable {
        /**
         * Rebuilds the object in the order writeToParcel uses: title, two flagged ValidityNudge
         * entries, the gateway string, two flagged counted lists and the flagged CTA. Each list is
         * filled by repeating the element creator as many times as the count read after its flag.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            if(parcel.readInt() == 0) null else ValidityNudge.CREATOR.createFromParcel(parcel),
            if(parcel.readInt() == 0) null else ValidityNudge.CREATOR.createFromParcel(parcel),
            parcel.readString(),
            if(parcel.readInt() == 0) null else { val list = ArrayList<WalletPlan>(); repeat(parcel.readInt()) { list.add(WalletPlan.CREATOR.createFromParcel(parcel)) }; list },
            if(parcel.readInt() == 0) null else { val list = ArrayList<PackStatusHeader>(); repeat(parcel.readInt()) { list.add(PackStatusHeader.CREATOR.createFromParcel(parcel)) }; list },
            if(parcel.readInt() == 0) null else parcelableCreator<CtaModel>().createFromParcel(parcel),
        )

        /**
         * Each nullable object or list gets a 1/0 flag; lists also write their size, so the reader
         * knows how many elements to consume.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            if (validityNudge != null) {
                parcel.writeInt(1)
                validityNudge.writeToParcel(parcel, flags)
            }else{
                parcel.writeInt(0)
            }

            if (limitNudge != null) {
                parcel.writeInt(1)
                limitNudge.writeToParcel(parcel, flags)
            }else{
                parcel.writeInt(0)
            }

            // preferredPG is a plain string between the two nudges and the plans list, and the
            // constructor reads it at the same position.
            parcel.writeString(preferredPG)

            // Three plans write 1, 3 and then three WalletPlan payloads; an empty list writes 1, 0
            // and comes back as an empty list rather than null.
            if (plans != null) {
                parcel.writeInt(1)
                parcel.writeInt(plans.size)
                plans.forEach {
                    it.writeToParcel(parcel, flags)
                }
            }else{
                parcel.writeInt(0)
            }

            // The header list uses the same flag-count-elements layout; each PackStatusHeader
            // takes up three strings.
            if (packStatusHeader != null) {
                parcel.writeInt(1)
                parcel.writeInt(packStatusHeader.size)
                packStatusHeader.forEach {
                    it.writeToParcel(parcel, flags)
                }
            }else{
                parcel.writeInt(0)
            }

            if (boosterPackCta != null) {
                parcel.writeInt(1)
                boosterPackCta.writeToParcel(parcel, flags)
            }else{
                parcel.writeInt(0)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<BoosterPackData> {
            override fun createFromParcel(parcel: Parcel): BoosterPackData {
                return BoosterPackData(parcel)
            }

            override fun newArray(size: Int): Array<BoosterPackData?> {
                return arrayOfNulls(size)
            }
        }
    }

    // Returns true only when heading and subHeading are both non-null; a blank string still counts
    // as present, and no other field is checked.
    fun isModelNotEmpty() = heading != null && subHeading != null
}
