/*
 * Creates AndroidSendWebViewClientErrorDiagnostics around the registry's SendDiagnosticEvent, the
 * same lookup the cache factories make.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.AndroidSendWebViewClientErrorDiagnostics
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.SendWebViewClientErrorDiagnostics

import kotlin.jvm.internal.Lambda

import kotlin.Function0

internal class SendWebViewClientErrorDiagnosticsProvider(private val registry: ServicesRegistry) : Lambda<SendWebViewClientErrorDiagnostics>(0), Function0<SendWebViewClientErrorDiagnostics> {
    override fun invoke(): SendWebViewClientErrorDiagnostics {
        // Makes one lookup and one cast, and a new diagnostics object on every call.
        return AndroidSendWebViewClientErrorDiagnostics(
            sendDiagnosticEvent = registry.resolveService(ServiceKey("", SendDiagnosticEvent::class)) as SendDiagnosticEvent
        )
    }
}
