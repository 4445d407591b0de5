/*
 * Three immutable flags, each defaulting to false when omitted.
 */
package com.prinelix.novel.app.mobile.events

data class EditProfileCloseEvent(val isProfileUpdated: Boolean = false, val isPhoneVerified: Boolean=false, val partiallyCompleted: Boolean=false)
