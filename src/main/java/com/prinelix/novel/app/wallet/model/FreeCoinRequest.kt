package com.prinelix.novel.app.wallet.model

import androidx.annotation.Keep
import bd.c_2

/**
 * uid is the only field and cannot be null, so callers must resolve it first.
 */
@Keep
data class FreeCoinRequest(
    @c_2("uid")
    val uid: String,

)
