/*
 * Data class pairing a send flag with a screen name string.
 */
package com.prinelix.novel.app.mobile.events

data class StarRatingShowEvent(var sendEvent:Boolean, var screenName:String)
