package com.prinelix.novel.app.models

import json.JsonKey

/**
 * Defaults cover only omitted arguments; passing null explicitly keeps the field null.
 */
data class NotificationConfig(
    @JsonKey("title")
    val title:String? = "Continue reading 👀",

    @JsonKey("time")
    val time:Long? = 10
)
