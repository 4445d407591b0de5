/*
 * Wraps a single read-only boolean; data class equality compares only that value.
 */
package com.prinelix.novel.app.mobile.events

data class OpenContestListFragmentEvent(val sampleBoolean: Boolean)
