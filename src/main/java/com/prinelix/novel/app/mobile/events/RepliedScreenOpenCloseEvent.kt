/*
 * Wraps one mutable Boolean named what, which any holder of the instance can reassign.
 */
package com.prinelix.novel.app.mobile.events

data class RepliedScreenOpenCloseEvent(var what: Boolean)
