/*
 * Wraps a nullable user model and exposes it to Java as a final field.
 */
package com.prinelix.novel.app.mobile.events

import com.prinelix.novel.app.models.UserModel

class UserProfileEditEvent(@JvmField val userModel: UserModel?)
