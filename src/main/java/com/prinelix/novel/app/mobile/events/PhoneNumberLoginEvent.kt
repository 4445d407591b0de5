package com.prinelix.novel.app.mobile.events

/**
 * Requests the phone-number login flow.
 *
 * [showBackBtn] tells the flow whether to show a back button.
 */
data class PhoneNumberLoginEvent(
    val loginTriggerSource: String? = "",
    val showBackBtn: Boolean = false,
)
