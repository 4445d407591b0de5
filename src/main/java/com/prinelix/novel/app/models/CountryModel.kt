package com.prinelix.novel.app.models

import bd.c_2

import java.io.Serializable

/**
 * code, dialCode and name are required; the other three default to null, so isDefault can be null,
 * not just false.
 */
data class CountryModel(
    @field:c_2("code")
    val code: String,
    @field:c_2("dial_code")
    val dialCode: String,
    @field:c_2("name")
    val name: String,
    @field:c_2("flag")
    var flag: String? = null,
    @field:c_2("title")
    var title: String? = null,
    @field:c_2("is_default")
    var isDefault: Boolean? = null

) : Serializable
