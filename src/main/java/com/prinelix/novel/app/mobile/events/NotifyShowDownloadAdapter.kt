/*
 * Holds one mutable Boolean flag; equals, hashCode and copy come from the data class.
 */
package com.prinelix.novel.app.mobile.events

data class NotifyShowDownloadAdapter(var notify: Boolean)
