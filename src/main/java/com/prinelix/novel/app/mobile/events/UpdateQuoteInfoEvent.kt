/*
 * Data class carrying one mutable platform name string and nothing else.
 */
package com.prinelix.novel.app.mobile.events

data class UpdateQuoteInfoEvent(var platform:String)
