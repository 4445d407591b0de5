/*
 * Bundles three non-null strings; instances with equal strings compare equal as data.
 */
package com.prinelix.novel.app.mobile.events

data class OpenIronSourceOfferWall(val placementName: String, val clientAsset: String, val clientAssetAction: String)
