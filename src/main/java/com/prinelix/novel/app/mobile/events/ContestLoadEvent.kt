/*
 * Holds one required non-null contest id; instances compare by identity.
 */
package com.prinelix.novel.app.mobile.events

class ContestLoadEvent(
    val contestId: String
)
