/*
 * Carries one nullable UserModel in a var, so holders can replace it.
 */
package com.prinelix.novel.app.mobile.events

import com.prinelix.novel.app.models.UserModel

data class OpenOtherLibraryFragment(var userModel: UserModel?)
