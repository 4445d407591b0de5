/*
 * Turns a millisecond count into text. formatDuration splits it into whole hours, minutes and
 * seconds, dropping leftover milliseconds, and lays them out by a pattern name matched without
 * regard to case; a null or unknown pattern gives an empty string. formatElapsed hands whole
 * seconds to DateUtils.formatElapsedTime.
 */
@file:JvmName("TimeFormatter")

package app.tooltip

import android.text.format.DateUtils
import java.util.Locale

object TimeFormatter {

fun formatDuration(millis: Long, format: String?): String {
    var output = ""
    val totalSecond = millis / 1000
    val hours: Long = totalSecond / 3600
    val min: Long = (totalSecond - hours * 3600) / 60
    val second: Long = totalSecond - hours * 3600 - min * 60
    when(format?.lowercase()){
        "hh:mm:ss"->{
            output = String.format(Locale.getDefault(), "%02dh:%02dm:%02ds", hours, min, second)
        }
        "mm:ss"->{
            output = String.format(Locale.getDefault(), "%02dm:%02ds", min, second)
        }
        "hh:mm"->{
            // Under a minute of minutes but more than one second shows as one minute, e.g. 5000 ms
            // gives 0h 0m 5s and prints "00h:01m".
            val finalMinutes = if(second>1 && min == 0L){1L} else {min}
            output = String.format(Locale.getDefault(), "%02dh:%02dm", hours, finalMinutes)
        }
    }
    return output
}

fun formatElapsed(milliseconds: Long): String{
    return DateUtils.formatElapsedTime(milliseconds / 1000)
}
}
