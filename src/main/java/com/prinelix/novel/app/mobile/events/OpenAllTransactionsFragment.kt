/*
 * Holds one read-only Boolean; the data class supplies value equality and copy.
 */
package com.prinelix.novel.app.mobile.events

data class OpenAllTransactionsFragment(val open: Boolean)
