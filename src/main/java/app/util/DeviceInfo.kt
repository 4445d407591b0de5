package app.util

import android.content.Context
import android.os.PowerManager
import com.prinelix.novel.app.RadioLyApplication

/**
 * Whether the device is ready for playback to start: its screen is on and interactive, so a video
 * started now would be seen.
 */
object DeviceInfo {
    @JvmStatic
    fun isReady(): Boolean {
        val power = RadioLyApplication.getInstance().getSystemService(Context.POWER_SERVICE) as? PowerManager
        return power?.isInteractive ?: true
    }
}
