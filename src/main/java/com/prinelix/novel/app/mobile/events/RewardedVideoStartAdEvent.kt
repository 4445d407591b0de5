/*
 * Bundles a nullable click URL and screen name; viewId, ctaSource, sourceScreen and adsModel all
 * default to null when omitted.
 */
package com.prinelix.novel.app.mobile.events

import com.prinelix.novel.app.ads.model.AdsModel

class RewardedVideoStartAdEvent(val clickUrl: String?, var screenName: String?, var viewId: String? = null, var ctaSource: String? = null, var sourceScreen: String? = null, val adsModel: AdsModel? = null)
