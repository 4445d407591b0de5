/*
 * Gson reads and writes these constants as the strings in their SerializedName values.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName

enum class ExhaustType {
    @SerializedName("earn_coins")
    EARN_COINS,
    
    @SerializedName("ad_exhaust")
    AD_EXHAUST
}
