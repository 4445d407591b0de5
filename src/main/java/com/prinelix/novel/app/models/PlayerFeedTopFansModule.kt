package com.prinelix.novel.app.models

import json.JsonKey

/**
 * Payload for "top_fans" feed items; contest_detail may be absent, leaving contestModel null.
 */
data class PlayerFeedTopFansModule(
    @JsonKey("contest_detail") val contestModel: ContestModel?
) : Data()
