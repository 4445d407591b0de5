/*
 * Data class holding one mutable Int count that is allowed to be null.
 */
package com.prinelix.novel.app.mobile.events

data class UpdateCommentCountEvent(var count:Int?)
