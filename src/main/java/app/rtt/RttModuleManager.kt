/*
 * Registers, once, a callback with bg.j_2.a_5.c that passes its context to
 * CardsModule.onAppBackground. initialised is checked before the lock and again inside it, so a
 * caller that waited on the lock does not register a second time.
 */
package app.rtt

import android.content.Context
import logging.h_2

internal object RttModuleManager {
    private var initialised = false

    private val lock = Any()

    fun initialise() {
        if (!initialised) {
            synchronized(lock) {
                if (!initialised) {
                    h_2.d(message = { "RTT_2.2.1_RttModuleManager initialiseModule() : Initialising Cards module" })
                    bg.j_2.a_5.c { context -> initialiseCardsModule(context) }
                    initialised = true
                }
            }
        }
    }

    private fun initialiseCardsModule(context: Context) {
        h_2.d(message = { "RTT_2.2.1_RttModuleManager onAppBackground() : " })
        CardsModule.onAppBackground(context)
    }
}
