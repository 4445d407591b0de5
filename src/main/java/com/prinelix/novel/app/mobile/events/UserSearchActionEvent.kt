/*
 * Data class of two immutable flags, one for clear and one for back.
 */
package com.prinelix.novel.app.mobile.events

data class UserSearchActionEvent(val isClear:Boolean, val isBack:Boolean)
