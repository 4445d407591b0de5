package com.prinelix.novel.app.ads_comics.model

import android.os.Parcelable
import androidx.annotation.Keep
import bd.c
import com.prinelix.novel.app.ads.model.AdsModel
import com.prinelix.novel.app.models.TextHelper
import kotlinx.parcelize.Parcelize

/**
 * Every field is nullable, but only adsConfig has a default, so code that constructs this directly
 * must pass every other field, even as null.
 */
@Keep
@Parcelize
data class AutoLoadRewardedModel(
    @c("img_url")
    val imgUrl: String?,
    @c("title")
    val title: TextHelper?,
    @c("sub_title")
    val subTitle: TextHelper?,
    @c("auto_load_anim_url")
    val autoLoadAnimUrl: String?,
    @c("auto_ri_url")
    val autoRIUrl: String?,
    @c("auto_rv_url")
    val autoRVUrl: String?,
    @c("ads_config")
    val adsConfig: AdsModel? = null,
    @c("auto_loader_time")
    val autoLoaderTime: Long?,
    @c("auto_loader_current_time")
    val autoLoaderCurrentTime: Long?,
) : Parcelable
