/*
 * Feed entry subtype of Data whose transient flag Gson skips.
 */
package com.prinelix.novel.app.models

data class PlayerFeedFindFriends(@Transient val value: Boolean) : Data()
