package com.prinelix.novel.app.common.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.prinelix.novel.app.common.base.ViewTypeItem
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

/**
 * SerializedName maps the snake_case keys show_detail and my_store; every field is nullable, so any
 * banner may be absent.
 */
@Keep
@Parcelize
data class InviteBanners(
    val player: InviteBanner?,
    @field:SerializedName("show_detail")
    val showDetail: InviteBanner?,
    @field:SerializedName("my_store")
    val store: InviteBanner?,
    val invite: InviteModel?,
) : Parcelable {

    @Keep
    @Parcelize
    data class InviteBanner(
        val heading: String?,
        @field:SerializedName("sub_heading")
        val subHeading: String?,
        val action: String?,
        val thumbnail: String?,
        val cta: String?,
        @Transient override var viewType: Int = 25
    ) : ViewTypeItem, Parcelable
}
