/*
 * Carries one mutable, non-null string naming the preselected value for a receiver.
 */
package com.prinelix.novel.app.mobile.events

data class OpenCoverSelectionFragmentEvent(var preselected: String)
