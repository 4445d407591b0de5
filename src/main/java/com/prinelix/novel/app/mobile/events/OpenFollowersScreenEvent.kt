/*
 * Pairs a mutable integer mode with a required, read-only user model.
 */
package com.prinelix.novel.app.mobile.events

import com.prinelix.novel.app.models.UserModel

data class OpenFollowersScreenEvent(var mode: Int, val user: UserModel)
