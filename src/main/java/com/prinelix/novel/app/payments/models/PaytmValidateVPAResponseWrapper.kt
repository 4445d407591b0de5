/*
 * Outer response object: Gson reads only its "body" key and skips any other keys.
 */
package com.prinelix.novel.app.payments.models

import com.google.gson.annotations.SerializedName

data class PaytmValidateVPAResponseWrapper(
    @field:SerializedName("body") val paytmValidateVPAResponseBody: PaytmValidateVPAResponseBody
)
