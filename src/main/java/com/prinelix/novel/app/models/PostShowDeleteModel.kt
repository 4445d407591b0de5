/*
 * Gson-mapped is_disabled flag for the show identified by show_id.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName

data class PostShowDeleteModel(
    @SerializedName("is_disabled")
    val isDisabled: Boolean,
    @SerializedName("show_id")
    val showId: String,
)
