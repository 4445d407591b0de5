package com.prinelix.novel.app.shared

import com.prinelix.novel.app.common.model.CommentConfig
import com.prinelix.novel.app.models.CustomShareSheetModel
import com.prinelix.novel.app.models.ErrorLoggingConfig

/**
 * This is process-wide mutable state with no locking. Only errorLoggingConfig is volatile, so the
 * other fields give no cross-thread visibility guarantee.
 */
object SharingState {

    /**
     * The nullable flags hold null as a third state beside true and false, and readers must handle
     * it.
     */
    @JvmField var isVisible: Boolean? = null
    @JvmField var isCompact: Boolean = false
    @JvmField var counter: Int? = 0
    // The recommendation sheet's MotionLayout state, kept while the sheet is paused.
    @JvmField var selectedIndex: Int? = null

    @JvmField var isShareEnabled: Boolean? = null
    @JvmField var isLikeEnabled: Boolean? = null
    @JvmField var isFollowEnabled: Boolean? = null
    @JvmField var isRewardEnabled: Boolean? = null
    @JvmField var isPromoEnabled: Boolean? = null
    @JvmField var isCommentsEnabled: Boolean? = null

    @JvmField var shareSource: String? = null
    var shareUrl: String = ""

    @JvmField var isShareInProgress: Boolean? = false

    /**
     * The reference is fixed but the contents are mutable and are never cleared here.
     */
    @JvmField val shareTargets: MutableSet<Any> = mutableSetOf()

    @JvmField var customShareSheetModel =
        CustomShareSheetModel(ArrayList())

    private var isReady: Boolean = true

    fun isSheetEnabled(): Boolean = isReady

    @JvmField var isCommentConfigEnabled: Boolean = false
    @JvmField var isTrackingFlag: Boolean = false
    @JvmField var isPinned: Boolean? = true
    @JvmField var fromNotification: Boolean? = null
    @JvmField var hashtagSource: String? = null
    var isTracking: Boolean = false
    @JvmField var commentConfig: CommentConfig? = null

    @JvmField var isDefaultShare: Boolean? = false
    @JvmField var selectedTarget: Int? = -1

    @JvmField var ignoreAgeCheck: Boolean = false

    /** True while the app is in the background (the process has stopped). */
    @JvmField var enabledFlag: Boolean = false

    var isRetryEnabled = false

    @Volatile
    @JvmField var errorLoggingConfig: ErrorLoggingConfig? = null

    @JvmField var defaultSource: String = "watch"

    private var pendingShareAction: Boolean = true

    @JvmField var isFirstRun: Boolean = true

    /** Uids the user has blocked: their comments are not shown. */
    @JvmField val blockedUids: MutableSet<String> = mutableSetOf()

    @JvmField var cache: MutableMap<Any, Any> =
        mutableMapOf()

    /**
     * The ad event types allowed per ad network, from the remote config.
     */
    @JvmField var adEventsCache: Map<String, Map<String, List<String>>>? = null

    var isShareSheetShown: Boolean = false

    @JvmField var isShareCompleted: Boolean = false

    @JvmField var isShareDismissed: Boolean = false

    /**
     * False without a comment config; true when no eligible shows are configured
     * or no show is given; otherwise whether [showId] is among the eligible shows.
     */
    fun isHashtagEligible(showId: String?): Boolean {
        if (commentConfig == null) {
            return false
        }
        if (commentConfig?.hashtagEligibleShows.isNullOrEmpty()) {
            return true
        }
        if (showId == null) {
            return true
        }
        // commentConfig is a mutable var and may change after the checks above, so this reads it
        // again null-safely and falls back to false.
        return commentConfig?.hashtagEligibleShows?.contains(showId) ?: false
    }
}
