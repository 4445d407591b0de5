/*
 * A singleton object with no state or members beyond the defaults from Any.
 */
package com.prinelix.novel.app.mobile.events

object RefreshAfterReward
