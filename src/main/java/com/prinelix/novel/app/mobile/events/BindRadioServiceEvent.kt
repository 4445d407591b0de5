/*
 * Carries one mutable Boolean named bind as its only payload.
 */
package com.prinelix.novel.app.mobile.events

data class BindRadioServiceEvent(var bind: Boolean)
