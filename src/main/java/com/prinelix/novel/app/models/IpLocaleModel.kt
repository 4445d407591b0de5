package com.prinelix.novel.app.models

import json.JsonKey

/**
 * Every field is nullable with an empty or false default, so callers must handle both null and the
 * default. The JSON key "as" is stored as asCode because as is a Kotlin keyword.
 */
data class IpLocaleModel(
    @JsonKey("query")
    val query: String? = "",
    @JsonKey("status")
    val status: String? = "",
    @JsonKey("continent")
    val continent: String? = "",
    @JsonKey("continentCode")
    val continentCode: String? = "",
    @JsonKey("country")
    val country: String? = "",
    @JsonKey("countryCode")
    val countryCode: String? = "",
    @JsonKey("region")
    val region: String? = "",
    @JsonKey("regionName")
    val regionName: String? = "",
    @JsonKey("city")
    val city: String? = "",
    @JsonKey("district")
    val district: String? = "",
    @JsonKey("zip")
    val zip: String? = "",
    @JsonKey("currency")
    val currency: String? = "",
    @JsonKey("isp")
    val isp: String? = "",
    @JsonKey("org")
    val org: String? = "",
    @JsonKey("as")
    val asCode: String? = "",
    @JsonKey("asname")
    val asname: String? = "",
    @JsonKey("mobile")
    val mobile: Boolean? = false,
    @JsonKey("proxy")
    val proxy: Boolean? = false,
    @JsonKey("hosting")
    val hosting: Boolean? = false,
)
