package com.prinelix.novel.app.models

import android.os.Parcelable
import json.JsonKey
import kotlinx.parcelize.Parcelize

@Parcelize
data class Heading(
    @JsonKey("text")
    var text: String? = null,
    @JsonKey("t_color")
    var tColor: String? = null
) : Parcelable
