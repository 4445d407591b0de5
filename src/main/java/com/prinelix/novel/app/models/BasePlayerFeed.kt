/*
 * One Gson-parsed feed module, with an id, a title, optional layout info and a list of typed
 * entries read from the comics key; moduleDesc is filled from the language key.
 */
package com.prinelix.novel.app.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BasePlayerFeed(
    @SerializedName("module_id")
    val moduleId: String,
    @SerializedName("module_title") val moduleName: String,
    @SerializedName("language") val moduleDesc: String?=null,
    @SerializedName("layout_info") val layoutInfo: LayoutInfo?,
    @SerializedName("comics")
    val entities: List<BasePlayerFeedModel<*>>?
)
