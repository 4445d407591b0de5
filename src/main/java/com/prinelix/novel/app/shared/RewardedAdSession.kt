package com.prinelix.novel.app.shared

/**
 * The show and entry that the rewarded ad now starting unlocks, set by the unlock options before
 * they post the ad's start event.
 */
object RewardedAdSession {
    var showId: String? = null
    var entityId: String? = null
}
