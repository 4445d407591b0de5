package com.prinelix.novel.app.models

import androidx.annotation.Keep
import bd.c_2
import java.io.Serializable

/**
 * Every field is nullable, so readers must handle each value being absent.
 */
@Keep
data class BookUploadFreqDetails(
    @c_2("upload_status") val uploadStatus: String?,
    @c_2("upload_title") val uploadTitle: String?,
    @c_2("upload_sub_title") val uploadSubTitle: String?,
    @c_2("info_txt") val infoTxt: String?
) : Serializable
