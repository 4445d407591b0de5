/*
 * Gson-parsed response that holds only a numeric status.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName

data class ReferralValidationModel(
    @field:SerializedName("status")
    var status: Int
)
