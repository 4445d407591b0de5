package com.prinelix.novel.app.ads.model

/**
 * Marks the ad models that an ad placement can carry.
 */
interface PfmAdModel
