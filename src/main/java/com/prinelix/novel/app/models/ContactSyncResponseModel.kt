/*
 * Holds a Gson-parsed response whose "result" object maps string keys to UserModel entries.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName

data class ContactSyncResponseModel(
    @field:SerializedName("result") var result: Map<String, UserModel>,
)
