/*
 * An exception carrying only its message; @Keep exempts the class from code shrinking.
 */
package com.prinelix.novel.app.models

import androidx.annotation.Keep

@Keep
class UserLoginOption(message: String) : Exception(message)
