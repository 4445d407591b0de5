/*
 * Immutable banner id and screen name, exposed to Java as plain fields through JvmField.
 */
package com.prinelix.novel.app.mobile.events

class TrackBannerEvent(
    @JvmField val bannerId: String,
    @JvmField val screen: String
)
