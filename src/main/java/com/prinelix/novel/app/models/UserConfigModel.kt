package com.prinelix.novel.app.models

/**
 * The list defaults to null, so readers must handle both null and empty.
 */
data class UserConfigModel(
    @bd.c_2(value = "ads_sdk_to_init")
    val adsSdkToInitList: List<String>? = null
)
