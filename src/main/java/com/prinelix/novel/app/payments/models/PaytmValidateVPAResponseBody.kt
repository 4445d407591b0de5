/*
 * Gson-mapped response body that returns the checked VPA together with its validity flag.
 */
package com.prinelix.novel.app.payments.models

import com.google.gson.annotations.SerializedName

data class PaytmValidateVPAResponseBody(
    @field:SerializedName("vpa") val vpaId: String,
    @field:SerializedName("valid") val valid: Boolean
)
