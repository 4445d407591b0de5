/*
 * Holds one mutable Int position that any holder can reassign after construction.
 */
package com.prinelix.novel.app.mobile.events

data class RemoveFeedModuleEvent(var position: Int)
