/*
 * Gson request body whose only field is the user id, sent under the key uid.
 */
package com.prinelix.novel.app.wallet.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FreeCoinRequest(
    @SerializedName("uid")
    val uid: String,

)
