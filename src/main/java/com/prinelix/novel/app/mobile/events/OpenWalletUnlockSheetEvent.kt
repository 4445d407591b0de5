/*
 * Carries a nullable Boolean that defaults to false when omitted.
 */
package com.prinelix.novel.app.mobile.events

data class OpenWalletUnlockSheetEvent(val isOpen: Boolean? = false)
