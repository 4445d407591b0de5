/*
 * Maps the IP geolocation JSON object that Gson reads into one Kotlin value. Every field is
 * nullable and has a default, so a key missing from the response keeps an empty string or false. A
 * key present with a JSON null still yields null, so readers must handle both cases.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName

/**
 * Because every constructor parameter has a default, Kotlin also emits a no-argument constructor.
 * The JSON key "as" maps to asCode because as is a Kotlin keyword.
 */
data class IpLocaleModel(
    @SerializedName("query")
    val query: String? = "",
    @SerializedName("status")
    val status: String? = "",
    @SerializedName("continent")
    val continent: String? = "",
    @SerializedName("continentCode")
    val continentCode: String? = "",
    @SerializedName("country")
    val country: String? = "",
    @SerializedName("countryCode")
    val countryCode: String? = "",
    @SerializedName("region")
    val region: String? = "",
    @SerializedName("regionName")
    val regionName: String? = "",
    @SerializedName("city")
    val city: String? = "",
    @SerializedName("district")
    val district: String? = "",
    @SerializedName("zip")
    val zip: String? = "",
    @SerializedName("currency")
    val currency: String? = "",
    @SerializedName("isp")
    val isp: String? = "",
    @SerializedName("org")
    val org: String? = "",
    @SerializedName("as")
    val asCode: String? = "",
    @SerializedName("asname")
    val asname: String? = "",
    @SerializedName("mobile")
    val mobile: Boolean? = false,
    @SerializedName("proxy")
    val proxy: Boolean? = false,
    @SerializedName("hosting")
    val hosting: Boolean? = false,
)
