package ads.provider

import android.content.Context

/** Hands AdsSdkInitRelayManager the activity that the SDKs and the consent form start from. */
fun interface ActivityProvider {
    fun getContext(): Context?
}
