/*
 * Holds nullable upload status and display texts, which Gson reads from snake_case JSON keys.
 */
package com.prinelix.novel.app.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Serializable allows passing instances through Java serialization.
 */
@Keep
data class BookUploadFreqDetails(
    @SerializedName("upload_status") val uploadStatus: String?,
    @SerializedName("upload_title") val uploadTitle: String?,
    @SerializedName("upload_sub_title") val uploadSubTitle: String?,
    @SerializedName("info_txt") val infoTxt: String?
) : Serializable
