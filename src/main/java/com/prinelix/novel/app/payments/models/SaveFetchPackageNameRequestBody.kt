/*
 * Request body that sends a package name together with the uId value.
 */
package com.prinelix.novel.app.payments.models

import com.google.gson.annotations.SerializedName

/**
 * The keys are camelCase, packageName and uId, unlike the snake_case keys of the other models
 * here.
 */
data class SaveFetchPackageNameRequestBody(
        @SerializedName("packageName")
        val packageName: String,
        @SerializedName("uId")
        val uId: String
)
