/*
 * Immutable hour and minute pair with an optional format string, null by default.
 */
package com.elrarel.datepicker.model

data class Time(val hour: Int, val minute: Int, val format: String ? = null)
