/*
 * Carries one nullable redirect string that defaults to empty, not null.
 */
package com.prinelix.novel.app.mobile.events

data class OpenVerifyAgeFlow(
    var redirectTo: String? = "",
)
