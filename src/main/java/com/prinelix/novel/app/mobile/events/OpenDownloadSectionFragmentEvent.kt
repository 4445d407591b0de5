/*
 * Wraps one mutable boolean, so a holder can change it after construction.
 */
package com.prinelix.novel.app.mobile.events

data class OpenDownloadSectionFragmentEvent(var open: Boolean)
