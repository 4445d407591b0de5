/*
 * Wraps a single open flag as a Data subtype.
 */
package com.prinelix.novel.app.models

data class PlayerFeedAgeModel(val open: Boolean): Data()
