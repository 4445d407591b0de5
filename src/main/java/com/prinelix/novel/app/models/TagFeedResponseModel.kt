package com.prinelix.novel.app.models

import json.JsonKey

data class TagFeedResponseModel(
    @JsonKey("result") val listOfShow: List<StoryModel>?,
    @JsonKey("next_ptr") var nextPtr: Int,
    @JsonKey("no_result_found") val noResult: Boolean,
)
