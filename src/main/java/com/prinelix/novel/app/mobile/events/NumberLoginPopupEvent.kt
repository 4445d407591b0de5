/*
 * Groups the login-popup inputs in a plain class, not a data class, so instances compare by
 * identity.
 */
package com.prinelix.novel.app.mobile.events

import com.prinelix.novel.app.onboarding.WalkThroughActivityExtras

/**
 * Only fragmentTag and screenName lack defaults, so callers must always pass screenName, even as
 * null.
 */
class NumberLoginPopupEvent(
    val fragmentTag: String,val isFromBook: Boolean? = false,
    val extras: WalkThroughActivityExtras? = null,val screenName: String?)
