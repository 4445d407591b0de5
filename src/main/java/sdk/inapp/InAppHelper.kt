/*
 * Lazily created singleton that looks up the SDK instance registered for an app id through r.f. If
 * one is found, it passes the context to p.d(instance).p. If not, it logs and returns without
 * doing anything.
 */
package sdk.inapp

import android.content.Context
import inapp.view.p
import com.moengage.core.internal.model.SdkInstance
import logging.h_2
import nf.r

class InAppHelper private constructor() {
    private val tag = "InApp_6.4.2_MoEInAppHelper"

    fun showInApp(context: Context, appId: String) {
        val sdkInstance: SdkInstance? = r.f(appId)
        if (sdkInstance == null) {
            h_2.d {
                "$tag showInApp() : Instance not initialised, cannot process further"
            }
            return
        }
        showInAppForInstance(sdkInstance, context)
    }

    private fun showInAppForInstance(sdkInstance: SdkInstance, context: Context) {
        p.d(sdkInstance).p(context)
    }

    // Singleton pattern
    companion object {
        private var instance: InAppHelper? = null

        fun getInstance(): InAppHelper {
            // The first call constructs the helper under a class-level lock. The inner check stops
            // a second construction when two threads reach the lock together.
            return instance ?: synchronized(InAppHelper::class.java) {
                instance ?: InAppHelper().also { instance = it }
            }
        }
    }
}
