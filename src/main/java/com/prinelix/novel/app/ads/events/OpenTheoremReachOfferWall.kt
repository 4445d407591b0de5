/*
 * Event carrying the placement name used to open an offer wall.
 */
package com.prinelix.novel.app.ads.events

data class OpenTheoremReachOfferWall(val placementName: String)
