/*
 * Records ad-open status; adServer and isFailed default to null and false when omitted.
 */
package com.prinelix.novel.app.mobile.events

data class RawAdsOpenEvent(
    var isSuccess: Boolean,
    var isStarted: Boolean,
    var source: String?,
    var adServer: String? = null,
    var isFailed: Boolean? = false,
)
