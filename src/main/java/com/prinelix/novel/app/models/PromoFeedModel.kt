package com.prinelix.novel.app.models

import serialization.JsonKey

data class PromoFeedModel(
    @JsonKey("entities") val entities: List<PromoFeedModelEntity>?
)
