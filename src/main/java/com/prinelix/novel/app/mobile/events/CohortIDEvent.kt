/*
 * Plain class holding a nullable id, so instances compare by identity.
 */
package com.prinelix.novel.app.mobile.events

class CohortIDEvent(
    val cohortId: String?
)
