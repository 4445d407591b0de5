/*
 * Long extensions that each delegate to the matching InstreamAdTimeStamp companion function, so
 * 0L.isPreRoll() is the same as InstreamAdTimeStamp.isPreRoll(0).
 */
@file:JvmName("InstreamAdTimeStampKt")

package com.prinelix.novel.app.ads.instream.model

fun Long.isSpecialAdType(): Boolean = InstreamAdTimeStamp.isSpecialAdType(this)
fun Long.isTimeBasedAd(): Boolean = InstreamAdTimeStamp.isTimeBasedAd(this)
fun Long.isPreRoll(): Boolean = InstreamAdTimeStamp.isPreRoll(this)
fun Long.isPostRoll(): Boolean = InstreamAdTimeStamp.isPostRoll(this)
fun Long.isStreakAd(): Boolean = InstreamAdTimeStamp.isStreakAd(this)
fun Long.getAdDescription(): String = InstreamAdTimeStamp.getDescription(this)
/**
 * Returns null for any value other than -3, -2, -1 or 0, including every positive time.
 */
fun Long.toAdTimePeriod(): InstreamAdTimeStamp? = InstreamAdTimeStamp.fromValue(this)
