/*
 * Wraps a single tracking response; as a plain class, instances compare by reference.
 */
package com.prinelix.novel.app.mobile.events

import com.prinelix.novel.app.wallet.model.TrackingResponse

class FirebaseTrackingEvent(
    val trackingResponse: TrackingResponse
)
