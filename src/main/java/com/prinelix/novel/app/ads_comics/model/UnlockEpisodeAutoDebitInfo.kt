/*
 * Holds the server-driven texts, icons and tooltip for an auto-debit choice shown when unlocking
 * an episode, in default, selected and temporary-selected variants, plus the labels for its on and
 * off radio options. Gson fills it from JSON by the serialized names, and it is passed between
 * Android components as a Parcelable. The secondary constructor reads fields back in exactly the
 * order writeToParcel writes them: seven strings, two optional Media icons, five strings, one
 * optional Media and an optional Tooltip. Each optional object is preceded by an int flag that
 * says whether it is present.
 */
package com.prinelix.novel.app.ads_comics.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.prinelix.novel.app.folioreader.model.BottomSliderModel
import kotlinx.parcelize.parcelableCreator

/**
 * Keeps the class and its members from being stripped or renamed by code shrinking, so
 * reflection-based Gson parsing still finds them.
 */
@Keep
data class UnlockEpisodeAutoDebitInfo(
    @SerializedName("type")
    @AutoDebitUIType
    val type: String?,
    @SerializedName("default_text")
    val defaultText: String?,
    @SerializedName("default_icon")
    val defaultIcon: String?,
    @SerializedName("selected_text")
    val selectedText: String?,
    @SerializedName("selected_icon")
    val selectedIcon: String?,
    @SerializedName("default_description")
    val defaultDescription: String?,
    @SerializedName("selected_description")
    val selectedDescription: String?,
    @SerializedName("action_default_icon")
    val actionDefaultIcon: BottomSliderModel.Media?,
    @SerializedName("action_selected_icon")
    val actionSelectedIcon: BottomSliderModel.Media?,
    @SerializedName("on_radio_text")
    val onRadioText: String?,
    @SerializedName("off_radio_text")
    val offRadioText: String?,
    @SerializedName("temporary_selected_text")
    val temporarySelectedText: String?,
    @SerializedName("temporary_selected_description")
    val temporarySelectedDescription: String?,
    @SerializedName("temporary_selected_icon")
    val temporarySelectedIcon: String?,
    @SerializedName("action_temporary_selected_icon")
    val actionTemporarySelectedIcon: BottomSliderModel.Media?,
    @SerializedName("tooltip")
    val tooltip: Tooltip?
) : Parcelable {
    /**
     * Any field added or moved must be read at the same position as writeToParcel writes it, or
     * every later read gets the wrong data.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let {
            // A flag of 0 means writeToParcel stored null and wrote no object after it. For
            // example, a null actionDefaultIcon leaves only the int 0, so the next read is
            // actionSelectedIcon's flag.
            if (it == 0) {
                null
            } else {
                // Looks up Media's Parcelable creator and consumes the object bytes that follow
                // the flag of 1.
                parcelableCreator<BottomSliderModel.Media>().createFromParcel(parcel)
            }
        },
        parcel.readInt().let {
            if (it == 0) {
                null
            } else {
                parcelableCreator<BottomSliderModel.Media>().createFromParcel(parcel)
            }
        },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let {
            if (it == 0) {
                null
            } else {
                parcelableCreator<BottomSliderModel.Media>().createFromParcel(parcel)
            }
        },
        parcel.readInt().let {
            if (it == 0) {
                null
            } else {
                // Tooltip is read through its own CREATOR rather than the parcelize lookup.
                Tooltip.CREATOR.createFromParcel(parcel)
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(defaultText)
        parcel.writeString(defaultIcon)
        parcel.writeString(selectedText)
        parcel.writeString(selectedIcon)
        parcel.writeString(defaultDescription)
        parcel.writeString(selectedDescription)
        // The null check lets the constructor know whether Media bytes follow, since writeString
        // handles null but nested Parcelables here do not.
        if (actionDefaultIcon == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            actionDefaultIcon.writeToParcel(parcel, flags)
        }
        if (actionSelectedIcon == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            actionSelectedIcon.writeToParcel(parcel, flags)
        }
        parcel.writeString(onRadioText)
        parcel.writeString(offRadioText)
        parcel.writeString(temporarySelectedText)
        parcel.writeString(temporarySelectedDescription)
        parcel.writeString(temporarySelectedIcon)
        if (actionTemporarySelectedIcon == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            actionTemporarySelectedIcon.writeToParcel(parcel, flags)
        }
        if (tooltip == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            tooltip.writeToParcel(parcel, flags)
        }
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR yields the static CREATOR field that Android looks up to
     * rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<UnlockEpisodeAutoDebitInfo> {
        override fun createFromParcel(parcel: Parcel): UnlockEpisodeAutoDebitInfo {
            return UnlockEpisodeAutoDebitInfo(parcel)
        }

        /**
         * Returns an array of nulls of the requested size.
         */
        override fun newArray(size: Int): Array<UnlockEpisodeAutoDebitInfo?> {
            return arrayOfNulls(size)
        }
    }
}
