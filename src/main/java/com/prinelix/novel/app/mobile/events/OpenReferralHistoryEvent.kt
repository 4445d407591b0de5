/*
 * Open flag plus optional screen name, delivered as a LoginAndActionEvent subtype.
 */
package com.prinelix.novel.app.mobile.events

data class OpenReferralHistoryEvent(
    var open: Boolean,
    var screenName: String? = null
) : LoginAndActionEvent()
