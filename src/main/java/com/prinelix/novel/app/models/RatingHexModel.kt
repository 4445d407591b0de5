/*
 * Holds a rating and a hex value, both mutable strings with no Gson key names.
 */
package com.prinelix.novel.app.models

data class RatingHexModel(
    var rating: String,
    var hex: String,
)
