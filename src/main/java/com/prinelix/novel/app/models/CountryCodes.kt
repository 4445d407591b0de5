/*
 * Pairs a country's name with its code as two non-null strings.
 */
package com.prinelix.novel.app.models

data class CountryCodes(
    val countryName: String,
    val countryCode: String,
)
