/*
 * Gson model for one net-banking bank's name, code and image URL; it subclasses Data, and code
 * stays reassignable after parsing.
 */
package com.prinelix.novel.app.payments.models

import com.google.gson.annotations.SerializedName

import com.prinelix.novel.app.models.Data

data class NetBankingBankDetailModel(
        @field:SerializedName("name")
        val name: String,

        @field:SerializedName("code")
        var code: String,

        @field:SerializedName("img_url")
        val imageUrl: String
) : Data()
