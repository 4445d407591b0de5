/*
 * Posts true only when CommonLib.isNewUserNotListened30Sec() is true and
 * CommonLib.isLdauEventFired() is false; any other combination posts false.
 */
package app.repository

import androidx.lifecycle.MutableLiveData
import com.prinelix.novel.app.shared.CommonLib

class WifiOnlyCheck(
    private val liveData: MutableLiveData<Boolean>
) {
    fun run() {
        if (CommonLib.isNewUserNotListened30Sec() && !CommonLib.isLdauEventFired()) {
            liveData.postValue(true)
        } else {
            liveData.postValue(false)
        }
    }
}
