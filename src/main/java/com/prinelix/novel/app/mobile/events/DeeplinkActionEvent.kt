/*
 * Carries a deeplink string; the two model fields start as null and stay mutable so they can be
 * set after construction.
 */
package com.prinelix.novel.app.mobile.events

import com.prinelix.novel.app.models.DeeplinkCustomEventModel
import com.prinelix.novel.app.models.TopSourceModel

class DeeplinkActionEvent(val deeplink: String) {
    var deeplinkCustomEventModel: DeeplinkCustomEventModel? = null
    var topSourceModel: TopSourceModel? = null
}
