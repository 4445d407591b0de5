/*
 * Holds one non-null phone number string, compared by value.
 */
package com.prinelix.novel.app.mobile.events

data class OpenPhoneVerificationSheetEvent(val phoneNumber: String)
