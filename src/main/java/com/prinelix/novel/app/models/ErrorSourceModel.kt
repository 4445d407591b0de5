package com.prinelix.novel.app.models

import androidx.annotation.Keep
import bd.c_2
import java.io.Serializable

@Keep
data class ErrorSourceModel  (
    @c_2("error_id") var errorId: String? = null,
    @c_2("error_code") var errorCode: String? = null,
    @c_2("error_type") var errorType: String? = null,
    @c_2("error_message") var errorMessage: String? = null,
    @c_2("error_source_url") var errorSourceUrl: String? = null,
    @c_2("api_retry_count") val apiRetryCount: Int? = -1,
    @c_2("screen_name") var screenName: String? = null,
    @c_2("module_name") var moduleName: String? = null,
    @c_2("module_id") var moduleId: String? = null,
    @c_2("book_id", alternate = ["comic_id"]) var bookId : String? = null,
    @c_2("entity_type") var entityType:String? = null,
    @c_2("entity_id") var entityId:String? = null,
    @c_2("is_screen_locked") var isScreenLocked: Boolean? = null
): Serializable  {
    /**
     * Unlike the primary constructor's null defaults, this fills every string with empty text and
     * isScreenLocked with false; apiRetryCount is -1 either way.
     */
    constructor() : this("", "", "", "", "", -1, "", "", "", "", "", "", false) {
    }
}
