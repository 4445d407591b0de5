package com.prinelix.novel.app.payments.models

import json.JsonKey

import com.prinelix.novel.app.models.Data

/**
 * Extends Data, so it fits wherever Data is expected; code is mutable.
 */
data class NetBankingBankDetailModel(
        @field:JsonKey("name")
        val name: String,

        @field:JsonKey("code")
        var code: String,

        @field:JsonKey("img_url")
        val imageUrl: String
) : Data()
