/*
 * Gson-mapped request body that carries the VPA to validate under the key "vpa".
 */
package com.prinelix.novel.app.payments.models

import com.google.gson.annotations.SerializedName

data class PaytmValidateVPARequestBody(
    @field:SerializedName("vpa") val vpaId: String
)
