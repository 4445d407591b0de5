/*
 * Builds an SdkInstance from MoEngage config and registers it, under one lock so calls run one at
 * a time. A blank app id throws, and a rejected registration returns null. A registered instance
 * gets setup that depends on the integration partner. It also gets a queued task that applies the
 * saved remote config and attaches a log adapter when logging is enabled.
 */
package sdk.init

import android.content.Context
import bg.j_2
import com.moengage.core.MoEngage
import com.moengage.core.internal.model.InstanceMeta
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.model.IntegrationPartner
import logging.h_2
import logging.k
import nf.l
import nf.r
import rg.G
import rg.K
import rg.i
import rg.y
import app.flags.c_2

class SdkInitialisationHandler {
    private val tag = "Core_InitialisationHandler"
    private val lock = Any()

    /**
     * Runs as a queued task. Any exception is logged, and the instance keeps whatever config was
     * applied before the failure.
     */
    private fun loadConfigurationFromDisk(context: Context, sdkInstance: SdkInstance) {
        try {
            sdkInstance.logger.f { "$tag loadConfigurationFromDisk() " }
            val savedRemoteConfig = gg.d_2().b(context, sdkInstance)
            // This must come before the logging check on the next line, because that check reads
            // the updated remote config.
            sdkInstance.updateRemoteConfig(savedRemoteConfig)
            if (sdkInstance.remoteConfig.d().isLoggingEnabled) {
                val logAdapter = k(context, sdkInstance)
                sdkInstance.logger.b(logAdapter)
                eg.d_2.b(logAdapter)
            }
            if (l.f(context, sdkInstance).h0()) {
                sdkInstance.initConfig.l(mf.h_2(5, true))
            }
            l.f(context, sdkInstance).t()?.let {
                l.c(sdkInstance).d(it)
            }
        } catch (e: Exception) {
            sdkInstance.logger.c(1, e) { "$tag loadConfigurationFromDisk() " }
        }
    }

    fun initialiseSdk(moEngage: MoEngage, isBackgroundInitialisation: Boolean): SdkInstance? {
        synchronized(lock) {
            val sdkConfig = moEngage.b()
            val context = sdkConfig.e().applicationContext
            c_2.d(context.G())
            // A blank or whitespace-only app id throws instead of returning null, so callers get
            // an exception.
            if (sdkConfig.d().isBlank()) {
                throw IllegalStateException("App-Id is empty, SDK cannot be initialised.")
            }
            sdkConfig.f().j(i(sdkConfig.d()))
            val sdkInstance = SdkInstance(InstanceMeta(sdkConfig.d(), isBackgroundInitialisation), sdkConfig.f(), gg.c_2.c())
            // Registration can be refused, and the else branch logs that as the maximum instance
            // count being reached.
            val isRegistered = r.b(sdkInstance)
            if (isRegistered) {
                // This setup step is skipped for the SEGMENT integration partner.
                if (sdkConfig.f().d() != IntegrationPartner.SEGMENT) {
                    l.d(sdkInstance).t(sdkConfig.e())
                }
                j_2.p(sdkConfig.e())
                // The task is only submitted here, so initialiseSdk can return before the saved
                // configuration is loaded.
                sdkInstance.taskHandler.f(xf.d_2("LOAD_CONFIGURATION_FROM_DISK", true) {
                    loadConfigurationFromDisk(
                        context,
                        sdkInstance
                    )
                })
                // Failures while logging are caught, so they cannot stop the instance from being
                // returned.
                try {
                    sdkInstance.logger.f(3) { "$tag initialiseSdk() : SDK version : ${y()}" }
                    sdkInstance.logger.f(3) { "$tag initialiseSdk() : Config: ${sdkInstance.initConfig}" }
                    sdkInstance.logger.f(3) { "$tag initialiseSdk(): Is SDK initialised on main thread: ${K()}" }
                } catch (e: Exception) {
                    sdkInstance.logger.c(1, e) { "$tag initialiseSdk() : " }
                }
            } else {
                h_2.d {
                    "$tag initialiseSdk() : Max instance count reached, rejecting instance. App-id: ${sdkInstance.instanceMeta.instanceId}"
                }
                return null
            }
            return sdkInstance
        }
    }
}
