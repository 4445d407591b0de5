/*
 * Wraps one immutable Boolean isResumed; copy can build a variant with another value.
 */
package com.prinelix.novel.app.mobile.events

data class ResumeExploreFragmentEvent(val isResumed:Boolean)
