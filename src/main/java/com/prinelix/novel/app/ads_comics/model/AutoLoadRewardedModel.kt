/*
 * Holds the settings for auto-loading rewarded ads, read from JSON through Gson: display texts,
 * image, animation and ad URLs, an optional ad config, and loader timing values. Parcelize
 * generates the Parcelable code so the model can be passed between Android components.
 */
package com.prinelix.novel.app.ads_comics.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.prinelix.novel.app.ads.model.AdsModel
import com.prinelix.novel.app.models.TextHelper
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class AutoLoadRewardedModel(
    @SerializedName("img_url")
    val imgUrl: String?,
    @SerializedName("title")
    val title: TextHelper?,
    @SerializedName("sub_title")
    val subTitle: TextHelper?,
    @SerializedName("auto_load_anim_url")
    val autoLoadAnimUrl: String?,
    @SerializedName("auto_ri_url")
    val autoRIUrl: String?,
    @SerializedName("auto_rv_url")
    val autoRVUrl: String?,
    @SerializedName("ads_config")
    val adsConfig: AdsModel? = null,
    @SerializedName("auto_loader_time")
    val autoLoaderTime: Long?,
    @SerializedName("auto_loader_current_time")
    val autoLoaderCurrentTime: Long?,
) : Parcelable
