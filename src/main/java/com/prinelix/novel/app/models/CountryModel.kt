/*
 * Describes a country read by Gson from the keys code, dial_code, name, flag, title and
 * is_default, and is Serializable so it can be passed whole.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class CountryModel(
    @field:SerializedName("code")
    val code: String,
    @field:SerializedName("dial_code")
    val dialCode: String,
    @field:SerializedName("name")
    val name: String,
    @field:SerializedName("flag")
    var flag: String? = null,
    @field:SerializedName("title")
    var title: String? = null,
    @field:SerializedName("is_default")
    var isDefault: Boolean? = null

) : Serializable
