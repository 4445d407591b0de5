/*
 * Exception carrying only a message, with no cause attached.
 */
package com.prinelix.novel.app.models

import androidx.annotation.Keep

@Keep
class RecomSheetModelException(message: String?) : Exception(message)
