/*
 * Verification reply with a numeric status and message text.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName

class PlivoVerifyOtpResponseModel(
    @SerializedName("status") var status : Int,
   @SerializedName("message") var message : String
)
