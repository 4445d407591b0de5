/*
 * Describes where an error happened: its id, code, type and message, the source URL, the screen,
 * module and entity, and whether the screen was locked. The class is Serializable, so the whole
 * object can be passed as one value.
 */
package com.prinelix.novel.app.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class ErrorSourceModel  (
    @SerializedName("error_id") var errorId: String? = null,
    @SerializedName("error_code") var errorCode: String? = null,
    @SerializedName("error_type") var errorType: String? = null,
    @SerializedName("error_message") var errorMessage: String? = null,
    @SerializedName("error_source_url") var errorSourceUrl: String? = null,
    @SerializedName("api_retry_count") val apiRetryCount: Int? = -1,
    @SerializedName("screen_name") var screenName: String? = null,
    @SerializedName("module_name") var moduleName: String? = null,
    @SerializedName("module_id") var moduleId: String? = null,
    @SerializedName("book_id", alternate = ["comic_id"]) var bookId : String? = null,
    @SerializedName("entity_type") var entityType:String? = null,
    @SerializedName("entity_id") var entityId:String? = null,
    @SerializedName("is_screen_locked") var isScreenLocked: Boolean? = null
): Serializable  {
    /**
     * Unlike the primary defaults, which are null, this constructor sets the string fields to
     * empty strings, the retry count to -1 and isScreenLocked to false.
     */
    constructor() : this("", "", "", "", "", -1, "", "", "", "", "", "", false) {
    }
}
